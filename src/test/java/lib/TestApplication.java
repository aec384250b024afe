package lib;

import lib.database.VeSDatabase;
import lib.version.VBIVersion;

/**
 * Starts the library's application state as an application does, on an H2 database in memory
 * whose connection has every field, so no prompt is shown.
 */
public final class TestApplication
{
	public static VeSDatabase Start(final String as_name) throws Exception
	{
		VBIMain.ApplicationStart(as_name, new VBIVersion("1.0.0"), new String[] {"-test"},
				new VeSDatabase.VeSDatabaseConnection(as_name, as_name, "jdbc:h2:mem:" + as_name + ";DB_CLOSE_DELAY=-1", "sa", "sa"));
		return VBIMain.DatabaseGet();
	}
}
