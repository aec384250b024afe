package lib.xml;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import lib.graphic.VeSTextField;

/**
 * Anotações lidas por VBIXmlGraphic para montar a interface gráfica de um objeto.
 */
public class VBIXmlAnnotation
{
	/**
	 * Na classe define o painel principal; no campo, o componente que o edita.
	 */
	@Retention( RetentionPolicy.RUNTIME )
	@Target( { ElementType.TYPE, ElementType.FIELD } )
	public @interface Graphic
	{
		// Largura e altura
		int[] in_size() default { 100, 25 };

		// Um dos VBIXmlGraphic.COMPONENT_*; vazio não cria componente
		String is_type() default "";

		String is_date_mask() default "dd/MM/yyyy";

		// Rótulo à esquerda do componente; vazio não cria rótulo
		String is_label() default "";

		// Posição das abas (SwingConstants.TOP, LEFT, BOTTOM ou RIGHT)
		int in_layout() default 0;

		String is_text() default "";

		boolean ib_line_number() default false;

		// Itens da caixa de combinação
		String[] io_list() default {};

		boolean ib_disable() default false;

		// Linhas somadas à linha do componente na grade
		int in_alignment() default 0;

		int in_column_size() default 0;

		// VeSTextField.TYPE_*
		int in_edition_type() default VeSTextField.TYPE_DEFAULT;

		// VeSTextField.TEXT_*
		int in_text_type() default VeSTextField.TEXT_DEFAULT;

		// Tabulação do campo, lida por VBIXmlGraphic
		@Retention( RetentionPolicy.RUNTIME )
		@Target( ElementType.FIELD )
		public @interface Tab
		{
		}
	}
}
