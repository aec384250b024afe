package lib.xml;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;

import lib.graphic.VeSCheckBoxTriState;
import lib.graphic.VeSComboBox;
import lib.graphic.VeSLabel;
import lib.graphic.VeSPanel;
import lib.graphic.VeSTextArea;
import lib.graphic.VeSTextField;
import lib.graphic.field.VeSFieldDate;
import lib.graphic.field.VeSFieldMoney;
import lib.type.VBIGraphicTypes;
import lib.type.VBIObject;

/**
 * <p>
 * Classe implementa a definicao da interface grafica.
 * </p>
 *
 */

public class VBIXmlGraphic extends VeSPanel {

	/**
	 * COMPONENTES DISPONIVEIS PARA USO
	 */
	public static final String COMPONENT_TEXTLABEL = "VBITextLabel";
	/**
	 * Matched against is_type with equals, so case and spelling must be exact.
	 */
	public static final String COMPONENT_TEXTFIELD = "VBITextField";
	public static final String COMPONENT_TEXTFIELD_DATE = "VBITextFieldDate";
	public static final String COMPONENT_TEXTFIELD_MONEY = "VBITextFieldMoney";
	public static final String COMPONENT_TEXTFIELD_WITH_LABEL = "VBITextFieldWithLabel";
	public static final String COMPONENT_TABBEDPANE = "VBITabbedPane";
	public static final String COMPONENT_PANE = "VBIPane";
	public static final String COMPONENT_PANEL = "VBIPanel";
	public static final String COMPONENT_TEXTAREA = "VBITextArea";
	public static final String COMPONENT_CHECKBOX = "VBICheckBox";
	public static final String COMPONENT_COMBOBOX = "VBIComboBox";
	public static final String COMPONENT_SPINNER = "VBISpinner";

	/* CONTROLE DE POSICIONAMENTO NA GRADE */
	private int in_grid_x = 0;
	/**
	 * After each placed component x returns to 0 and y advances by one, so every field uses its
	 * own row.
	 */
	private int in_grid_y = 0;

	/**
	 * IMPLEMENTACAO
	 *
	 * @param ao_graphic
	 * @throws VBIXmlException
	 */

	public VBIXmlGraphic(Object ao_graphic) throws VBIXmlException {

		// VALIDA SE O OBJETO EH GRAPHICO XML
		if (!ao_graphic.getClass().isAnnotationPresent(VBIXmlAnnotation.Graphic.class)) {
			// The class of the object must carry the Graphic annotation; a null argument throws
			// NullPointerException before this check.
			throw new VBIXmlException("There isn't annotation to create window GUI: " + ao_graphic.getClass().getCanonicalName());
		}

		// PAINEL PRINCIPAL
		PanelMainCreate(ao_graphic);

		// CRIA OS COMPONENTES GRAFICOS
		XmlGraphicComponentSet(ao_graphic, this);

	}

	/**
	 * <p>
	 * Painel principal onde tudo eh inserido
	 * </p>
	 *
	 * @param ao_graphic
	 * @throws VBIXmlException
	 */

	private final void PanelMainCreate(Object ao_graphic) throws VBIXmlException {

		// CONFIGURACOES DO PAINEL PRINCIPAL
		VBIXmlAnnotation.Graphic lo_graphic = ao_graphic.getClass().getAnnotation(VBIXmlAnnotation.Graphic.class);
		if (lo_graphic != null) {

			// Each component is placed by the GridBagConstraints that ComponentSet computes.
			setLayout(new GridBagLayout());
			// in_size must hold at least two entries, width then height; for example {400, 300}
			// asks for 400 by 300 pixels.
			setPreferredSize(new Dimension(lo_graphic.in_size()[0], lo_graphic.in_size()[1]));
			setName(ao_graphic.getClass().getCanonicalName());
		}

	}// PanelMainCreate(...)

	/**
	 * <p>
	 * Resgata o painel para os componentes (atualmente o painel corrente)
	 * </p>
	 *
	 * @param ao_graphic
	 * @param ao_field
	 * @param ao_pnl_current
	 * @return painel onde os componentes serao inseridos
	 * @throws VBIXmlException
	 */

	private final VeSPanel PanelCreate(Object ao_graphic, Field ao_field, VeSPanel ao_pnl_current) throws VBIXmlException {

		// Always hands back the current panel, so components of nested objects and array elements
		// land in the same panel as their parent.
		return ao_pnl_current;

	}

	/**
	 * <p>
	 * Configura os componentes graficos a partir da informacao no XML
	 * </p>
	 *
	 * @param ao_object
	 * @param ao_pnl_current
	 * @throws VBIXmlException
	 */
	private final void XmlGraphicComponentSet(Object ao_object, VeSPanel ao_pnl_current) throws VBIXmlException {

		// When VBIObject.ClassGet returns non-null for a field, it is treated as a nested object
		// or array and walked recursively; only fields with a null result become components. Every
		// exception is wrapped as VBIXmlException, so nested levels wrap it again.
		try {

			// OBJETO NAO ESTA VAZIO
			if (ao_object != null) {

				// VARRE OS CAMPOS
				for (Field lo_field : ao_object.getClass().getDeclaredFields()) {

					// FIELD ESTA NORMAL
					if (!lo_field.isSynthetic()) {

						// RECUPERA O OBJETO
						Object lo_object = VBIObject.ClassGet(ao_object, lo_field.getName(), false);

						// FIELD EXISTE
						if (lo_object != null) {

							// VARRE OS REGISTROS
							if (lo_field.getType().isArray()) {

								// The array must hold objects for this cast; a failing cast or
								// read also surfaces as VBIXmlException below. A null element has
								// nothing to show.
								for (Object lo_array_position : (Object[]) lo_field.get(ao_object)) {

									if (lo_array_position == null)
										continue;

									XmlGraphicComponentSet(lo_array_position, PanelCreate(lo_array_position, lo_field, ao_pnl_current));

									System.out.println(lo_array_position.getClass().getSimpleName() + " => " + lo_array_position.getClass().getFields().length);

								}// for()

								// OBJETO FILHO
							} else {

								// FIELD EH STATIC
								if (Modifier.isStatic(lo_field.getModifiers())) {
									// Nested objects held in static fields are refused; the whole
									// build stops here.
									throw new VBIXmlException("Retire o STATIC da inner class \"" + lo_object.getClass().getCanonicalName() + "\"");
								}

								XmlGraphicComponentSet(lo_object, PanelCreate(lo_object, lo_field, ao_pnl_current));

								System.out.println(lo_object.getClass().getSimpleName() + " => " + lo_object.getClass().getFields().length);

							}// else

							// FIELD PADRAO
						} else {

							// COLOCA O COMPONENTE NO PAINEL ATUAL
							ComponentSet(ao_object, lo_field, ao_pnl_current);
						}

					}// is_synthetic()

				}// for()

			}// if()

		} catch (Exception e) {
			throw new VBIXmlException(e);
		}

	}// XmlGraphicComponentSet(...)

	/**
	 * <p>
	 * Cria o componente grafico do campo e o insere no painel
	 * </p>
	 *
	 * @param ao_owner_object
	 * @param ao_field
	 * @param ao_panel
	 *
	 */

	private final void ComponentSet(Object ao_owner_object, Field ao_field, VeSPanel ao_panel) {

		// RECUPERA A ANNOTATION
		VBIXmlAnnotation.Graphic lo_graphic = ao_field.getAnnotation(VBIXmlAnnotation.Graphic.class);

		// RECUPERA A ANNOTATION PARA TABULACAO
		VBIXmlAnnotation.Graphic.Tab lo_tabulation = ao_field.getAnnotation(VBIXmlAnnotation.Graphic.Tab.class);

		// SE ANNOTATION == NULL, RETORNA, POIS NAO DEVE CARREGAR O COMPONENTE GRAFICO
		if (lo_graphic == null)
			return;

		// NOME DO COMPONENTE
		String ls_component_name = ao_field.getDeclaringClass().getCanonicalName() + "." + ao_field.getName();

		// TIPO DO COMPONENTE NAO FOI INFORMADO
		if (lo_graphic.is_type().isEmpty()) {

			// A missing type is reported and the field skipped, without failing the build.
			System.err.println("Tipo do componente (is_type()) não fornecido para \"" + ls_component_name + "\"");

			return;

		}

		// CRIACAO DE COMPONENTE
		Component lo_component = null;

		// CRIA A INSTANCIA
		if (COMPONENT_TEXTFIELD.equals(lo_graphic.is_type())) {

			lo_component = new VeSTextField();

		} else if (COMPONENT_TEXTFIELD_DATE.equals(lo_graphic.is_type())) {

			lo_component = new VeSFieldDate(0, 0, 0, 0, lo_graphic.is_date_mask());

		} else if (COMPONENT_TEXTFIELD_MONEY.equals(lo_graphic.is_type())) {

			lo_component = new VeSFieldMoney(0, 0, 0, 0);

		} else if (COMPONENT_TEXTLABEL.equals(lo_graphic.is_type())) {

			lo_component = new VeSLabel(lo_graphic.is_label());

		} else if (COMPONENT_TABBEDPANE.equals(lo_graphic.is_type())) {

			// JTabbedPane accepts only TOP (1), LEFT (2), BOTTOM (3) or RIGHT (4) and rejects
			// other placements, so anything outside 1..4 falls back to 1; for example in_layout 0
			// gives tabs on top.
			JTabbedPane lo_tabbed_pane = new JTabbedPane(lo_graphic.in_layout() >= 1 && lo_graphic.in_layout() <= 4 ? lo_graphic.in_layout() : JTabbedPane.TOP);
			// The name is built from the panel class, not from the class that declares the field.
			lo_tabbed_pane.setName(ao_panel.getClass().getCanonicalName() + "." + ao_field.getName());
			lo_component = lo_tabbed_pane;

		} else if (COMPONENT_TEXTAREA.equals(lo_graphic.is_type())) {

			lo_component = new VeSTextArea(lo_graphic.is_text(), lo_graphic.ib_line_number());

		} else if (COMPONENT_CHECKBOX.equals(lo_graphic.is_type())) {

			lo_component = new VeSCheckBoxTriState(0, 0, false);
			lo_component.setPreferredSize(new Dimension(15, 15));

		} else if (COMPONENT_COMBOBOX.equals(lo_graphic.is_type())) {

			lo_component = new VeSComboBox(lo_graphic.io_list());

		} else if (COMPONENT_SPINNER.equals(lo_graphic.is_type())) {

			lo_component = new JSpinner();
			lo_component.setPreferredSize(new Dimension(lo_graphic.in_size()[0], lo_graphic.in_size()[1]));

		}

		// ENCONTROU UM COMPONENTE VALIDO
		if (lo_component != null) {

			// ENABLED OU DISABLED
			lo_component.setEnabled(!lo_graphic.ib_disable());

			// EVENTOS
			final FocusAdapter lo_value_writer = new FocusAdapter() {
				@Override
				public final void focusLost(FocusEvent evt) {

					// focusLost declares no checked exceptions, so reflection failures are only
					// printed. On each focus loss the component value is read, converted to the
					// field type and written into the owning object.
					try {

						// RECUPERA O TYPE
						VBIGraphicTypes lo_graphic_type = VBIGraphicTypes.GRAPHIC_OBJECTS.get(evt.getSource().getClass().getCanonicalName());

						// INCLUI O VALOR NO OBJECT FINAL
						if (lo_graphic_type != null) {

							// RECUPER O VALOR
							lo_graphic_type.ValueSet(evt.getSource(), null);

							// OBJETO A SER GRAVADO
							Object lo_value = lo_graphic_type.Format(ao_field.getType());

							// ATUALIZA O VALOR NA VARIAVEL FINAL
							ao_field.set(ao_owner_object, lo_value);

						}

						// DEBUG
						System.out.println(ao_field.getName() + " -> " + ao_field.get(ao_owner_object));

					} catch (Exception e) {
						e.printStackTrace();
					}

				}// focusLost
			};
			lo_component.addFocusListener(lo_value_writer);
			// The check box never takes the focus and a spinner's focus stays in its editor, so
			// their value is also written when it changes.
			final ChangeListener lo_change = evt -> lo_value_writer.focusLost(new FocusEvent((Component) evt.getSource(), FocusEvent.FOCUS_LOST));
			if (lo_component instanceof VeSCheckBoxTriState) ((VeSCheckBoxTriState) lo_component).addChangeListener(lo_change);
			if (lo_component instanceof JSpinner) ((JSpinner) lo_component).addChangeListener(lo_change);

			// RECUPERA O TYPE
			VBIGraphicTypes lo_type = VBIGraphicTypes.GRAPHIC_OBJECTS.get(lo_component.getClass().getCanonicalName());
			// Only components whose class has a registered VBIGraphicTypes are placed on the
			// panel; others get the listener but are never added.
			if (lo_type != null) {

				// CONFIGURA O VALOR INICIAL
				lo_type.ValueSet(lo_component, lo_graphic);

				// LABEL NA ESQUERDA
				if (!lo_graphic.is_label().isEmpty()) {

					// The label takes column in_grid_x and the increment moves the component one
					// column right; without a label the component starts at column 0.
					ao_panel.add(new JLabel(lo_graphic.is_label(), SwingConstants.RIGHT), //
							new GridBagConstraints(in_grid_x++, in_grid_y, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

				}// if()

				// COMPONENTE
				ao_panel.add(lo_component, //
						new GridBagConstraints(in_grid_x, lo_graphic.in_alignment() + in_grid_y, GridBagConstraints.REMAINDER, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 20), 0, 0));

				// AJUSTA POSICAO DO COMPONENTE NA GRADE
				GridPositionAdjust();

			}// if()

			// COMPONENTE INEXISTENTE
		} else {

			// An unknown type string is only reported; nothing is added for this field.
			System.err.println("Componente \"" + lo_graphic.is_type() + "\" inexistente para a variável \"" + ao_owner_object.getClass().getCanonicalName() + "." + ao_field.getName() + "\"");

		}

	}// ComponentSet(...)

	/**
	 * <p>
	 * Configura a posicao na grade para o componente
	 * </p>
	 */

	private final void GridPositionAdjust() {

		// RESETA O VALOR X
		in_grid_x = 0;

		// AJUSTA POSICAO NO GRID
		in_grid_y += 1;

	}

}
