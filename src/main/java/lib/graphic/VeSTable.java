/*
 * Builds a table whose columns come from a per-column description array, fixing header, width,
 * alignment and editability once at construction. The column model is then frozen so that
 * replacing the data keeps those settings. Editability is answered from the same array on every
 * check.
 */
package lib.graphic;

import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * Tabela descrita por coluna: [0] título, [2] editável (Boolean), [3] largura em pixels (Integer),
 * [5] alinhamento horizontal (SwingConstants, null para o padrão).
 */
public class VeSTable extends JTable {

	private final Object[][] io_columns;

	public VeSTable(int an_rows, Object[][] ao_columns) {
		super(new DefaultTableModel(HeadersGet(ao_columns), an_rows));
		this.io_columns = ao_columns;
		ColumnsSet();
	}

	public VeSTable(Vector ao_rows, Object[][] ao_columns) {
		super(new DefaultTableModel(ao_rows, HeadersGet(ao_columns)));
		this.io_columns = ao_columns;
		ColumnsSet();
	}

	private static Vector HeadersGet(Object[][] ao_columns) {
		Vector lo_vct_headers = new Vector();
		for (Object[] lo_column : ao_columns)
			lo_vct_headers.add(lo_column[0]);
		return lo_vct_headers;
	}

	private void ColumnsSet() {
		// As larguras valem em pixels: a tabela não as estica ao tamanho do scroll.
		setAutoResizeMode(AUTO_RESIZE_OFF);
		for (int ln_column = 0; ln_column < io_columns.length; ln_column++) {
			TableColumn lo_column = getColumnModel().getColumn(ln_column);
			// Every column description needs an Integer at index 3 and at least six entries, since
			// index 5 is read here.
			lo_column.setPreferredWidth((Integer) io_columns[ln_column][3]);
			if (io_columns[ln_column][5] != null) {
				DefaultTableCellRenderer lo_renderer = new DefaultTableCellRenderer();
				lo_renderer.setHorizontalAlignment((Integer) io_columns[ln_column][5]);
				lo_column.setCellRenderer(lo_renderer);
			}
		}
		// setDataVector troca só as linhas: as colunas configuradas aqui ficam.
		setAutoCreateColumnsFromModel(false);
	}

	@Override
	public boolean isCellEditable(int an_row, int an_column) {
		// Converting to the model index keeps the rule on the right column after the user drags
		// columns into another order.
		return (Boolean) io_columns[convertColumnIndexToModel(an_column)][2];
	}

	public void setDataVector(Vector ao_rows) {
		((DefaultTableModel) getModel()).setDataVector(ao_rows, HeadersGet(io_columns));
	}

	/**
	 * DefaultTableModel pads the empty row to the column count, so each new cell starts as null.
	 */
	public void addRow() {
		((DefaultTableModel) getModel()).addRow(new Vector());
	}

	public void removeRow(int an_row) {
		((DefaultTableModel) getModel()).removeRow(an_row);
	}

	public void setComboBox(int an_column, JComboBox ao_cbx_editor) {
		getColumnModel().getColumn(an_column).setCellEditor(new DefaultCellEditor(ao_cbx_editor));
	}

	public static void ScrollToVisible(JTable ao_table, int an_row, int an_column) {
		// Passing true includes the cell spacing in the rectangle scrolled into view.
		ao_table.scrollRectToVisible(ao_table.getCellRect(an_row, an_column, true));
	}
}
