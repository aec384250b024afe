/*
 * Tests VBIXmlGraphic, which builds a form from an object's fields marked with
 * VBIXmlAnnotation.Graphic and writes edits back into that object. Show puts the form for
 * io_person in a packed frame, and Field finds a text field by its index among the form's
 * children. The tests edit a control, then move focus or change its value, and check the matching
 * Person field. Fields without the annotation stay untouched, and unannotated classes or static
 * nested objects are refused.
 */
package lib.xml;

import static lib.TestWindow.Sync;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.catchThrowable;
import static org.assertj.swing.edt.GuiActionRunner.execute;

import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JTextField;

import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.core.Robot;
import org.assertj.swing.fixture.FrameFixture;
import org.assertj.swing.fixture.JTextComponentFixture;
import org.junit.After;
import org.junit.Test;

import lib.graphic.VeSCheckBoxTriState;
import lib.type.VeSDate;

public class XmlGraphicTest
{
	@VBIXmlAnnotation.Graphic(in_size = {400, 300})
	public static class Person
	{
		// is_text gives the starting text, which the first test finds as "?".
		@VBIXmlAnnotation.Graphic(is_type = "VBITextField", is_label = "Nome", is_text = "?")
		public String nome;
		// Choosing the item "2" stores the Integer 2 in filhos.
		@VBIXmlAnnotation.Graphic(is_type = "VBIComboBox", is_label = "Filhos", io_list = {"0", "1", "2"})
		public Integer filhos;
		@VBIXmlAnnotation.Graphic(is_type = "VBITextFieldDate", is_label = "Nascimento")
		public Date nascimento;
		// This field has no annotation, yet the Address's Cidade field still appears in the form.
		public Address endereco = new Address();
		// Has no annotation, so the form never changes it from "x".
		public String semTela = "x";
		@VBIXmlAnnotation.Graphic(is_type = "VBICheckBox")
		public Boolean ativo;
		@VBIXmlAnnotation.Graphic(is_type = "VBISpinner", is_label = "Idade")
		public Integer idade;
		// an element not yet filled shows nothing
		public Address[] anteriores = {null};
	}

	public static class Address
	{
		@VBIXmlAnnotation.Graphic(is_type = "VBITextField", is_label = "Cidade")
		public String cidade;
	}

	@VBIXmlAnnotation.Graphic
	public static class Shared
	{
		/**
		 * A static nested object makes the constructor refuse the class with a message containing
		 * "Retire o STATIC".
		 */
		public static Address io_address = new Address();
	}

	private final Robot io_robot = BasicRobot.robotWithNewAwtHierarchy();
	/**
	 * JUnit makes a new test instance for each test, so every test starts from an empty Person.
	 */
	private final Person io_person = new Person();
	private FrameFixture io_frame;

	@After
	public void tearDown()
	{
		io_robot.cleanUp();
	}

	private void Show()
	{
		io_frame = Sync(new FrameFixture(io_robot, execute(() -> {
			JFrame lo = new JFrame();
			lo.add(new VBIXmlGraphic(io_person));
			lo.pack();
			return lo;
		})).show());
	}

	private JTextComponentFixture Field(final int an_index)
	{
		return io_frame.textBox(new GenericTypeMatcher<JTextField>(JTextField.class) {
			// The index counts every child of the form, labels included. The tests treat 1 as
			// Nome's field, 5 as Nascimento's and 7 as Cidade's.
			protected boolean isMatching(JTextField ao) { return ao.getParent() instanceof VBIXmlGraphic && ao.getParent().getComponent(an_index) == ao; }
		});
	}

	@Test
	public void buildsFieldsAndLeavingThemWritesTheObject() throws Exception
	{
		Show();
		io_frame.label(new GenericTypeMatcher<javax.swing.JLabel>(javax.swing.JLabel.class) {
			protected boolean isMatching(javax.swing.JLabel ao) { return "Cidade".equals(ao.getText()); }
		}).requireVisible();
		Field(1).requireText("?").deleteText().enterText("Maria");
		// Clicking another field moves focus away from Nome, and that writes nome.
		Field(7).click();
		assertThat(io_person.nome).isEqualTo("Maria");
		Field(7).enterText("Campinas");
		// The combo box gets focus first, so that leaving it later counts as leaving a field.
		io_frame.comboBox().focus().selectItem("2");
		// Leaving Cidade and the combo box writes cidade and filhos.
		Field(5).click();
		assertThat(io_person.endereco.cidade).isEqualTo("Campinas");
		assertThat(io_person.filhos).isEqualTo(2);
		// HOME moves to the start of the date field before the digits 28021990 are typed, which
		// give 28/02/1990.
		Field(5).pressAndReleaseKeys(KeyEvent.VK_HOME).enterText("28021990");
		// Deleting in Nome moves focus out of the date field, which writes nascimento as a
		// VeSDate.
		Field(1).deleteText();
		assertThat(io_person.nascimento).isInstanceOf(VeSDate.class).isEqualTo(new SimpleDateFormat("dd/MM/yyyy").parse("28/02/1990"));
		// Leaving the now empty Nome field writes nome.
		Field(5).click();
		// empty text is written as null
		assertThat(io_person.nome).isNull();
		assertThat(io_person.semTela).isEqualTo("x");
	}

	@Test
	public void labelsStandOnTheirFieldsRowAndCheckBoxAndSpinnerChangesWriteTheObject()
	{
		Show();
		java.awt.Rectangle lo_label = io_frame.label(new GenericTypeMatcher<javax.swing.JLabel>(javax.swing.JLabel.class) {
			protected boolean isMatching(javax.swing.JLabel ao) { return "Idade".equals(ao.getText()); }
		}).target().getBounds();
		// The spinner's vertical center lies within the Idade label's bounds, so the two share a
		// row.
		assertThat(io_frame.spinner().target().getBounds().getCenterY()).isBetween(lo_label.getMinY(), lo_label.getMaxY());
		io_frame.spinner().increment();
		// Starting from an unset Integer, one increment stores 1.
		assertThat(io_person.idade).isEqualTo(1);
		// false, then null, then true
		VeSCheckBoxTriState lo_box = io_robot.finder().findByType(VeSCheckBoxTriState.class);
		io_robot.click(lo_box);
		io_robot.click(lo_box);
		assertThat(io_person.ativo).isTrue();
	}

	@Test
	public void refusesUnannotatedClassAndStaticNestedObject()
	{
		// Address has no class-level annotation, so building a form for it throws VBIXmlException.
		assertThat(catchThrowable(() -> new VBIXmlGraphic(new Address()))).isInstanceOf(VBIXmlException.class);
		assertThat(catchThrowable(() -> new VBIXmlGraphic(new Shared()))).isInstanceOf(VBIXmlException.class).hasMessageContaining("Retire o STATIC");
	}
}
