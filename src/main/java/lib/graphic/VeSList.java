/*
 * Shows rows as check boxes and lets a click toggle them, keeping each row's state inside the row
 * data itself. Each row vector holds a values vector and a flags vector of checked and enabled
 * Booleans. The renderer, the click handler and the bulk and query methods all read or change
 * those flags through the model. Because the flags are changed in place, the caller's row vectors
 * reflect every toggle.
 */
package lib.graphic;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import lib.VeSUtil;
import lib.VeSVector;

/**
 * Lista de check boxes. Cada linha é [[valores das colunas], [marcado, habilitado]].
 */
public class VeSList extends JList {

	private boolean ib_editable;

	public VeSList() {
		// Registrado aqui, roda antes dos listeners que o chamador adicionar depois.
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent ao_evt) {
				int ln_index = locationToIndex(ao_evt.getPoint());
				// locationToIndex gives the nearest row even for a click below the last one, so
				// the cell bounds check keeps such clicks from toggling it. Disabled rows are not
				// toggled.
				if (ib_editable && ln_index >= 0 && getCellBounds(ln_index, ln_index).contains(ao_evt.getPoint())
						&& (Boolean) FlagsGet(ln_index).get(1)) {
					FlagsGet(ln_index).set(0, !(Boolean) FlagsGet(ln_index).get(0));
					repaint();
				}
			}
		});
	}

	/**
	 * @param ao_vct_rows linhas [[valores], [marcado, habilitado]]
	 * @param ab_editable um clique marca ou desmarca o item
	 */
	public void CheckBoxRendererSet(VeSVector ao_vct_rows, boolean ab_editable) {
		this.ib_editable = ab_editable;
		setListData(ao_vct_rows);
		setCellRenderer(new CheckBoxRenderer());
	}

	private Vector FlagsGet(int an_index) {
		return (Vector) ((Vector) getModel().getElementAt(an_index)).get(1);
	}

	private Vector ValuesGet(int an_index) {
		return (Vector) ((Vector) getModel().getElementAt(an_index)).get(0);
	}

	public void ListBoxCheckAll() {
		ListBoxCheck(Boolean.TRUE);
	}

	public void ListBoxUncheckAll() {
		ListBoxCheck(Boolean.FALSE);
	}

	private void ListBoxCheck(Boolean ab_checked) {
		// Itens desabilitados ficam como estão.
		for (int ln_index = 0; ln_index < getModel().getSize(); ln_index++)
			if ((Boolean) FlagsGet(ln_index).get(1))
				FlagsGet(ln_index).set(0, ab_checked);
		repaint();
	}

	/** valores (todas as colunas) das linhas marcadas */
	public List<Vector> CheckedValuesGet() {
		// The returned vectors are the rows' own values vectors, not copies.
		List<Vector> lo_lst_values = new VeSVector();
		for (int ln_index = 0; ln_index < getModel().getSize(); ln_index++)
			if ((Boolean) FlagsGet(ln_index).get(0))
				lo_lst_values.add(ValuesGet(ln_index));
		return lo_lst_values;
	}

	/** texto da coluna an_column das linhas marcadas, num VeSVector */
	public List<String> CheckedValuesGet(int an_column) {
		List<String> lo_lst_values = new VeSVector();
		for (Vector lo_vct_values : CheckedValuesGet())
			lo_lst_values.add(lo_vct_values.get(an_column).toString());
		return lo_lst_values;
	}

	private final class CheckBoxRenderer extends JCheckBox implements ListCellRenderer {
		public Component getListCellRendererComponent(JList ao_list, Object ao_value, int an_index,
				boolean ab_selected, boolean ab_focus) {
			Vector lo_vct_row = (Vector) ao_value;
			setText(VeSUtil.ArrayToString(((Vector) lo_vct_row.get(0)).toArray(), " "));
			setSelected((Boolean) ((Vector) lo_vct_row.get(1)).get(0));
			// A row shows enabled only when its own flag and the whole list are both enabled.
			setEnabled((Boolean) ((Vector) lo_vct_row.get(1)).get(1) && ao_list.isEnabled());
			setBackground(ab_selected ? ao_list.getSelectionBackground() : ao_list.getBackground());
			setForeground(ab_selected ? ao_list.getSelectionForeground() : ao_list.getForeground());
			setFont(ao_list.getFont());
			// One check box is reconfigured and returned for every row, so each property set above
			// must be set on every call.
			return this;
		}
	}
}
