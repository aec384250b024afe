package lib.search;

/**
 * This interface must allow to extract all the data from a combo and save it in
 * an array in which each position will have an instance of the original object.
 */
public interface VeSSearchInterface {
    /**
     * Gets all the elements in the combo and returns them in an Object[].
     * To not lose the reference to the original object, the declared array to be returned
     * must be from assorted but containing instances of the original class in each position.
     *
     * @return all the data to be displayed in the renderer
     */
    public Object[] ListDataGet();
}
