package lib.type;

import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

import lib.xml.VBIXmlAnnotation;

/**
 * Converte um texto (o item de um combo) no tipo do campo do formulário
 */
public interface VBITypes extends VBIGraphicTypes {

	/**
	 * Chave: nome canônico da classe do campo. Cada entrada é uma instância compartilhada que guarda só o último valor
	 * passado a ValueSet.
	 */
	final Map<String, VBITypes> PRIMITIVE_OBJECTS = new TreeMap<String, VBITypes>() {
		{
			this.put(String.class.getCanonicalName(), new VBITypeValue(as_value -> as_value));
			this.put(Integer.class.getCanonicalName(), new VBITypeValue(Integer::valueOf));
			this.put(Long.class.getCanonicalName(), new VBITypeValue(Long::valueOf));
			this.put(Double.class.getCanonicalName(), new VBITypeValue(Double::valueOf));
			this.put(BigDecimal.class.getCanonicalName(), new VBITypeValue(BigDecimal::new));
		}
	};

	/**
	 * Guarda o texto recebido em ValueSet convertido pela função do tipo
	 */
	final static class VBITypeValue implements VBITypes {

		private final Function<String, Object> io_converter;
		private Object io_value;

		VBITypeValue(Function<String, Object> ao_converter) {
			this.io_converter = ao_converter;
		}

		@Override
		public final Object Format(Class<?> ao_type) {
			return ValueGet();
		}

		@Override
		public final Object ValueGet() {
			return io_value;
		}

		@Override
		public final void ValueSet(Object ao_value, VBIXmlAnnotation.Graphic ao_graphic) {
			// A conversão falha com NumberFormatException quando o texto não é do tipo
			this.io_value = io_converter.apply((String) ao_value);
		}
	}
}
