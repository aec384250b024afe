/*
 * Types into or sets money, date and decimal fields and checks both the displayed text and the
 * value read back. Show places one field in a null-layout frame at 300 by 200 and returns a text
 * fixture for it. Each value read goes through GuiActionRunner, so it runs on the event thread.
 */
package lib.graphic;

import static org.assertj.core.api.Assertions.assertThat;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.text.JTextComponent;

import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.Robot;
import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.fixture.FrameFixture;
import org.assertj.swing.fixture.JTextComponentFixture;
import org.junit.After;
import org.junit.Test;

import lib.graphic.field.VeSFieldDate;
import lib.graphic.field.VeSFieldMoney;
import lib.graphic.textfield.VeSTextFieldDecimal;
import lib.graphic.textfield.VeSTextFieldMoney;
import lib.type.VeSDecimal;

public class NumberFieldsTest
{
	private final Robot io_robot = BasicRobot.robotWithNewAwtHierarchy();

	@After
	public void tearDown()
	{
		io_robot.cleanUp();
	}

	private JTextComponentFixture Show(final JTextComponent ao_field)
	{
		JFrame lo_frame = GuiActionRunner.execute(() -> {
			JFrame lo = new JFrame();
			lo.setLayout(null);
			lo.add((Component) ao_field);
			return lo;
		});
		new FrameFixture(io_robot, lo_frame).show(new Dimension(300, 200));
		return new JTextComponentFixture(io_robot, ao_field);
	}

	@Test
	public void moneyFieldShiftsTypedDigitsAndGroups()
	{
		VeSFieldMoney lo_money = GuiActionRunner.execute(() -> new VeSFieldMoney(10, 10, 150, 25));
		JTextComponentFixture lo_field = Show(lo_money);
		// Typed digits shift in from the right with two decimal places, so "12345" shows as
		// "123,45", which reads back as 123.45.
		lo_field.click().enterText("12345");
		lo_field.requireText("123,45");
		assertThat(GuiActionRunner.execute(() -> lo_money.getVeSDecimal())).isEqualByComparingTo("123.45");
		// Two more digits push the value past a thousand, and a dot appears as the group
		// separator: "12.345,67".
		lo_field.enterText("67");
		lo_field.requireText("12.345,67");
		// Backspace drops the last digit and shifts the rest right, so 12.345,67 becomes 1.234,56.
		lo_field.pressAndReleaseKeys(KeyEvent.VK_BACK_SPACE);
		lo_field.requireText("1.234,56");
		// a field of 3 places reads its digits with 3 places
		VeSFieldMoney lo_three = GuiActionRunner.execute(() -> new VeSFieldMoney(10, 10, 150, 25, 3));
		// With three places, the digits "1234" show as "1,234" and read back as 1.234.
		GuiActionRunner.execute(() -> lo_three.setText("1234"));
		assertThat(GuiActionRunner.execute(() -> lo_three.getText())).isEqualTo("1,234");
		assertThat(GuiActionRunner.execute(() -> lo_three.getVeSDecimal())).isEqualByComparingTo("1.234");
	}

	@Test
	public void dateFieldGetDateNullWhenEmptyOrInvalid()
	{
		VeSFieldDate lo_date = GuiActionRunner.execute(() -> new VeSFieldDate(10, 10, 100, 25, "dd/MM/yyyy"));
		JTextComponentFixture lo_field = Show(lo_date);
		assertThat(GuiActionRunner.execute(() -> lo_date.getDate())).isNull();
		// Typed digits are laid into the dd/MM/yyyy mask, but 31 February is no real date, so
		// getDate stays null. An empty field also gives null.
		lo_field.enterText("31022024");
		lo_field.requireText("31/02/2024");
		assertThat(GuiActionRunner.execute(() -> lo_date.getDate())).isNull();
		// 2024 is a leap year, so 29/02/2024 parses.
		GuiActionRunner.execute(() -> lo_date.setText("29/02/2024"));
		assertThat(GuiActionRunner.execute(() -> lo_date.getDate().toString("yyyy-MM-dd"))).isEqualTo("2024-02-29");
	}

	@Test
	public void textFieldMoneyReadsBackTheDecimalItShows()
	{
		VeSTextFieldMoney lo_money = GuiActionRunner.execute(() -> new VeSTextFieldMoney(10, 10, 150, 25));
		JTextComponentFixture lo_field = Show(lo_money);
		// The digits "123456" with 2 places make 1234.56, which this field shows with a comma
		// group separator and a dot decimal point, unlike VeSFieldMoney above.
		GuiActionRunner.execute(() -> lo_money.setVeSDecimal(new VeSDecimal("123456", false, 2)));
		lo_field.requireText("1,234.56");
		assertThat(GuiActionRunner.execute(() -> lo_money.getVeSDecimal())).isEqualByComparingTo("1234.56");
	}

	@Test
	public void textFieldMoneyNullClears()
	{
		VeSTextFieldMoney lo_money = GuiActionRunner.execute(() -> new VeSTextFieldMoney(10, 10, 150, 25));
		GuiActionRunner.execute(() -> {
			lo_money.setVeSDecimal(new VeSDecimal("100", false, 2));
			// Setting null after a value leaves the field empty, rather than showing zero.
			lo_money.setVeSDecimal(null);
		});
		Show(lo_money).requireEmpty();
	}

	@Test
	public void decimalFieldUsesDotAndItsPlacesWhateverTheLocale()
	{
		Locale lo_locale = Locale.getDefault();
		// The default locale is switched to pt-BR and always restored in finally, so later tests
		// see the original.
		Locale.setDefault(new Locale("pt", "BR"));
		try
		{
			JTextComponentFixture lo_field = Show(GuiActionRunner.execute(() -> new VeSTextFieldDecimal(10, 10, 100, 25, null, null, 3)));
			// The field keeps 3 places, so 12.3456 ends as 12.346 and keeps its dot in spite of
			// the locale.
			lo_field.enterText("12.3456");
			lo_field.requireText("12.346");
		}
		finally
		{
			Locale.setDefault(lo_locale);
		}
	}
}
