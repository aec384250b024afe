package lib.type;

import java.lang.reflect.Field;
import java.util.Date;

/**
 * Acesso por reflexão aos campos de um objeto
 */
public final class VBIObject
{
	private VBIObject()
	{
	}

	/**
	 * O valor do campo as_field_name de ao_owner quando é um objeto aninhado ou um vetor; null quando é nulo ou um
	 * valor simples (texto, número, data, booleano, caractere), a não ser que ab_plain peça também os simples
	 */
	public final static Object ClassGet( Object ao_owner, String as_field_name, boolean ab_plain ) throws NoSuchFieldException, IllegalAccessException
	{
		Field lo_field = ao_owner.getClass().getDeclaredField( as_field_name );

		lo_field.setAccessible( true );
		Object lo_value = lo_field.get( ao_owner );
		boolean lb_plain = lo_value instanceof CharSequence || lo_value instanceof Number || lo_value instanceof Date
				|| lo_value instanceof Boolean || lo_value instanceof Character;

		return ( lb_plain && ! ab_plain ) ? null : lo_value;
	}
}
