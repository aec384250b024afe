package lib.type;

import java.awt.Dimension;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JSpinner;

import lib.graphic.VeSCheckBox;
import lib.graphic.VeSCheckBoxTriState;
import lib.graphic.VeSComboBox;
import lib.graphic.VeSTextField;
import lib.graphic.field.VeSFieldDate;
import lib.graphic.field.VeSFieldMoney;
import lib.xml.VBIXmlAnnotation;

/**
 * Define the basic VBI functions graphic componet
 * to get and set value, store the componet and
 *  and define the size and other diagramation properties
 *
 */
public interface VBIGraphicTypes {

    /**
     * Keys are exact canonical class names. Each entry is one shared instance that keeps only the
     * last component passed to ValueSet.
     */
    final Map<String, VBIGraphicTypes> GRAPHIC_OBJECTS = new TreeMap<String, VBIGraphicTypes>() {
        {
            this.put(VeSTextField.class.getCanonicalName(), new VBITypeVBITextField());
            this.put(VeSFieldDate.class.getCanonicalName(), new VBITypeVBITextFieldDate());
            this.put(VeSFieldMoney.class.getCanonicalName(), new VBITypeVBITextFieldMoney());
            this.put(VeSComboBox.class.getCanonicalName(), new VBITypeVBIComboBox());
            this.put(VeSCheckBox.class.getCanonicalName(), new VBITypeVBICheckBox());
            this.put(VeSCheckBoxTriState.class.getCanonicalName(), new VBITypeVBICheckBoxTriState());
            this.put(JSpinner.class.getCanonicalName(), new VBITypeVBISpinner());
        }
    };

    /**
     * Returns the value of the component converted to the given type.
     * @param ao_type type of the value to be returned
     * @return the formatted value
     */
    public Object Format(Class<?> ao_type);

    /**
     * Returns the value contained by this component.
     * @return its value
     */
    public Object ValueGet();

    /**
     * Stores the component and configures it from the annotation, if any.
     * @param ao_value the component
     * @param ao_graphic
     */
    public void ValueSet(Object ao_value, VBIXmlAnnotation.Graphic ao_graphic);

    /**
     * This class manages objects of type VeSTextField
     */
    final static class VBITypeVBITextField implements VBIGraphicTypes {

        private VeSTextField io_txf_value;

        @Override
        public final Object Format(Class ao_type) {
            return ValueGet();
        }

        @Override
        public final Object ValueGet() {
            // Empty text is returned as null, so callers never get "" from this field. ValueSet
            // must run first.
            return (io_txf_value.getText().length() <= 0) ? null : io_txf_value.getText();
        }

        @Override
        public final void ValueSet(Object ao_value, VBIXmlAnnotation.Graphic ao_graphic) {
            // The cast fails with ClassCastException for any other component type.
            this.io_txf_value = (VeSTextField) ao_value;
            if (ao_graphic != null) {
                ((VeSTextField) ao_value).setColumns(ao_graphic.in_column_size());
                ((VeSTextField) ao_value).setText(ao_graphic.is_text());
                // aqui se configura el contenido del componente
                ((VeSTextField) ao_value).TypeSet(ao_graphic.in_edition_type());
                ((VeSTextField) ao_value).TextCaseSet(ao_graphic.in_text_type());
            }
        }
    }

    /**
     * This class manages objects of type VeSFieldDate
     */
    final static class VBITypeVBITextFieldDate implements VBIGraphicTypes {

        private VeSFieldDate io_txf_value;

        @Override
        public final Object Format(Class ao_type) {
            return ValueGet();
        }

        @Override
        public final Object ValueGet() {
            // This returns the field's date rather than its text.
            return io_txf_value.getDate();
        }

        @Override
        public final void ValueSet(Object ao_value, VBIXmlAnnotation.Graphic ao_graphic) {
            this.io_txf_value = (VeSFieldDate) ao_value;
            if (ao_graphic != null) {
                ((VeSFieldDate) ao_value).setText(ao_graphic.is_text());
            }
        }
    }

    /**
     * This class manages objects of type VeSFieldMoney
     */
    final static class VBITypeVBITextFieldMoney implements VBIGraphicTypes {

        private VeSFieldMoney io_txf_value;

        @Override
        public final Object Format(Class ao_type) {
            return ValueGet();
        }

        @Override
        public final Object ValueGet() {
            // The raw text is returned, so empty text stays "" here, unlike VeSTextField.
            return io_txf_value.getText();
        }

        @Override
        public final void ValueSet(Object ao_value, VBIXmlAnnotation.Graphic ao_graphic) {
            // paso el value
            this.io_txf_value = (VeSFieldMoney) ao_value;
            if (ao_graphic != null) {
                // aqui se configura el contenido del componente
                ((VeSFieldMoney) ao_value).setText(ao_graphic.is_text());
                ((VeSFieldMoney) ao_value).setColumns(ao_graphic.in_column_size());
            }
        }
    }

    /**
     * This class manages objects of type VeSComboBox
     */
    final static class VBITypeVBIComboBox implements VBIGraphicTypes {

        private VeSComboBox io_cbx_value;

        @Override
        public final Object Format(Class ao_type) {
            Object lo_return;
            VBITypes lo_type;
            // When a value is selected, ao_type must be registered in PRIMITIVE_OBJECTS. Otherwise
            // lo_type is null and the conversion fails.
            lo_type = VBITypes.PRIMITIVE_OBJECTS.get(ao_type.getCanonicalName());
            lo_return = this.ValueGet();

            if (lo_return != null) {
                try {
                    // Conversion goes through the item's text. The converter instance is shared,
                    // and any failure is rethrown unchecked.
                    lo_type.ValueSet(lo_return.toString(), null);
                    lo_return = lo_type.ValueGet();
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            }
            return lo_return;
        }

        @Override
        public final Object ValueGet() {
            // This requires a selected item. An empty string is reported as null.
            return (io_cbx_value.getSelectedItem().toString().length() > 0)
                    ? io_cbx_value.getSelectedItem().toString() : null;
        }

        @Override
        public final void ValueSet(Object ao_value, VBIXmlAnnotation.Graphic ao_graphic) {
            io_cbx_value = (VeSComboBox) ao_value;
            if (ao_graphic != null) {
                // configurar campo
                ((VeSComboBox) ao_value).setPreferredSize(
                        new Dimension(ao_graphic.in_size()[0], ao_graphic.in_size()[1]));
            }
        }
    }

    /**
     * This class manages objects of type VeSCheckBox
     */
    final static class VBITypeVBICheckBox implements VBIGraphicTypes {

        private VeSCheckBox io_ckb_value;

        @Override
        public final Object Format(Class ao_type) {
            return ValueGet();
        }

        @Override
        public final Object ValueGet() {
            // The result is a boxed Boolean, and Format ignores the requested type.
            return io_ckb_value.isSelected();
        }

        @Override
        public final void ValueSet(Object ao_value, VBIXmlAnnotation.Graphic ao_graphic) {
            io_ckb_value = (VeSCheckBox) ao_value;
        }
    }

    /**
     * This class manages objects of type VeSCheckBoxTriState
     */
    final static class VBITypeVBICheckBoxTriState implements VBIGraphicTypes {

        private VeSCheckBoxTriState io_ckb_value;

        @Override
        public final Object Format(Class ao_type) {
            return ValueGet();
        }

        @Override
        public final Object ValueGet() {
            return io_ckb_value.getState();
        }

        @Override
        public final void ValueSet(Object ao_value, VBIXmlAnnotation.Graphic ao_graphic) {
            io_ckb_value = (VeSCheckBoxTriState) ao_value;
        }
    }

    /**
     * This class manages objects of type JSpinner
     */
    final static class VBITypeVBISpinner implements VBIGraphicTypes {

        private JSpinner io_spn_value;

        @Override
        public final Object Format(Class ao_type) {
            return ValueGet();
        }

        @Override
        public final Object ValueGet() {
            return io_spn_value.getValue();
        }

        @Override
        public final void ValueSet(Object ao_value, VBIXmlAnnotation.Graphic ao_graphic) {
            this.io_spn_value = (JSpinner) ao_value;
        }
    }
}
