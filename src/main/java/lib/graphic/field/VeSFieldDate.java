package lib.graphic.field;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import lib.graphic.VeSFormattedTextField;
import lib.type.VeSDate;

/**
 * Campo de data com máscara: "dd/MM/yyyy" digita-se em "##/##/####".
 */
public class VeSFieldDate extends VeSFormattedTextField {

	private final String is_date_mask;

	public VeSFieldDate(int an_x, int an_y, int an_width, int an_height, String as_date_mask) {
		// Cada letra do padrão de data é um dígito da máscara.
		super(an_x, an_y, an_width, an_height, as_date_mask.replaceAll("[a-zA-Z]", "#"));
		this.is_date_mask = as_date_mask;
	}

	/** a data digitada; null quando vazia, incompleta ou inexistente (31/02) */
	public VeSDate getDate() {
		SimpleDateFormat lo_sdf_date = new SimpleDateFormat(is_date_mask);
		ParsePosition lo_position = new ParsePosition(0);
		lo_sdf_date.setLenient(false);
		Date lo_date = lo_sdf_date.parse(getText(), lo_position);
		return (lo_date == null || lo_position.getIndex() < getText().length()) ? null : new VeSDate(lo_date.getTime());
	}
}
