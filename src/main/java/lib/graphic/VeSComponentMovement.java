package lib.graphic;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.SwingConstants;

/**
 * Adiciona componentes com os seus títulos e remove o último adicionado. Cada título é um VeSLabel
 * ao lado do componente, na posição SwingConstants TOP, LEFT, BOTTOM ou RIGHT (LEFT sem posições).
 */
public class VeSComponentMovement {

	private static final int WINDOW_SPACING = 10;
	private static final int TITLE_SPACING = 5;

	private final boolean ib_dynamic;
	private final ArrayList<Component[]> io_arl_components = new ArrayList<Component[]>();

	/** null quando a última chamada funcionou, senão o motivo da falha */
	public String is_erro;

	/**
	 * @param ab_dynamic a janela muda enquanto visível: o container é refeito a cada alteração
	 */
	public VeSComponentMovement(boolean ab_dynamic) {
		this.ib_dynamic = ab_dynamic;
	}

	public void ComponentAdd(Container ao_container, Component ao_component, int an_x, int an_y,
			String[] as_titles, int[] an_title_positions) {
		is_erro = null;
		if (as_titles != null && an_title_positions != null && as_titles.length != an_title_positions.length) {
			is_erro = "Cada título deve ter a sua posição: " + as_titles.length + " título(s) e "
					+ an_title_positions.length + " posição(ões)";
			return;
		}
		ArrayList<Component> lo_arl_group = new ArrayList<Component>();
		lo_arl_group.add(ao_component);
		// Espaço já ocupado por títulos em cada lado, indexado pela posição (TOP 1 .. RIGHT 4).
		int[] ln_used = new int[5];
		for (int ln_title = 0; as_titles != null && ln_title < as_titles.length; ln_title++) {
			int ln_position = (an_title_positions == null) ? SwingConstants.LEFT : an_title_positions[ln_title];
			VeSLabel lo_label = new VeSLabel(as_titles[ln_title]);
			Dimension lo_size = lo_label.getPreferredSize();
			switch (ln_position) {
			case SwingConstants.TOP:
				ln_used[ln_position] += lo_size.height;
				lo_label.setBounds(an_x, an_y - ln_used[ln_position], lo_size.width, lo_size.height);
				break;
			case SwingConstants.LEFT:
				ln_used[ln_position] += lo_size.width + TITLE_SPACING;
				lo_label.setBounds(an_x - ln_used[ln_position], an_y, lo_size.width, ao_component.getHeight());
				lo_label.setHorizontalAlignment(SwingConstants.RIGHT);
				break;
			case SwingConstants.BOTTOM:
				lo_label.setBounds(an_x, an_y + ao_component.getHeight() + ln_used[ln_position], lo_size.width, lo_size.height);
				ln_used[ln_position] += lo_size.height;
				break;
			case SwingConstants.RIGHT:
				ln_used[ln_position] += TITLE_SPACING;
				lo_label.setBounds(an_x + ao_component.getWidth() + ln_used[ln_position], an_y, lo_size.width, ao_component.getHeight());
				ln_used[ln_position] += lo_size.width;
				break;
			default:
				is_erro = "Posição inválida para o título \"" + as_titles[ln_title] + "\": " + ln_position;
				return;
			}
			// Títulos abaixo entram depois do componente: o último filho é o mais baixo (VeSWindowDynamic).
			lo_arl_group.add(ln_position == SwingConstants.BOTTOM ? lo_arl_group.size() : 0, lo_label);
		}
		ao_component.setLocation(an_x, an_y);
		for (Component lo_component : lo_arl_group)
			ao_container.add(lo_component);
		io_arl_components.add(lo_arl_group.toArray(new Component[lo_arl_group.size()]));
		ContainerRefresh(ao_container);
	}

	public void ComponentRemove(Container ao_container) {
		is_erro = null;
		if (io_arl_components.isEmpty()) {
			is_erro = "Não há componente a remover";
			return;
		}
		Component[] lo_group = io_arl_components.get(io_arl_components.size() - 1);
		if (lo_group[0].getParent() != ao_container) {
			is_erro = "O último componente adicionado não está neste container";
			return;
		}
		for (Component lo_component : lo_group)
			ao_container.remove(lo_component);
		io_arl_components.remove(io_arl_components.size() - 1);
		ContainerRefresh(ao_container);
	}

	private void ContainerRefresh(Container ao_container) {
		if (ib_dynamic) {
			ao_container.validate();
			ao_container.repaint();
		}
	}

	/** margem deixada sob o último componente */
	public int getWindowSpacing() {
		return WINDOW_SPACING;
	}
}
