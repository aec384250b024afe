package lib.graphic;

import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.util.Collections;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Métodos utilitários para gráficos
 */
public final class VBIGraphicUtil {
    /**
     * Definir uma tecla para dar foco a um determinado objeto
     * @param an_key Tecla constante
     * @param ao_focused Componente que recebe a tecla
     * @param ao_focusing Componente que recebe o foco ao pressionar a tecla
     */
    public final static void KeyFocusSet(int an_key, final JComponent ao_focused, final JComponent ao_focusing) {
        // The forward traversal set is emptied so the focus manager does not consume a key such as
        // Tab before the input map sees it.
        ao_focused.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, Collections.EMPTY_SET);
        // The binding fires while ao_focused or any descendant has focus, and only for the key
        // with no modifiers.
        ao_focused.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(an_key, 0), "io_focus_action");

        ao_focused.getActionMap().put("io_focus_action", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent ao_evt) {
                // With a null target the key is still consumed but moves focus nowhere.
                if (ao_focusing != null)
                    ao_focusing.requestFocus();
            }
        });
    }
}
