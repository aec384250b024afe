/*
 * Wraps a VBIVersion and shows its about text, with a fixed description, in a VeSWindowAbout
 * window made visible on each AboutShow call.
 */
package lib.version;

import lib.graphic.window.VeSWindowAbout;

public class VBIVersionDialog {
	//<editor-fold defaultstate="collapsed" desc="Instances">
	private final VBIVersion	io_version;
	//</editor-fold>
	
	public VBIVersionDialog(VBIVersion ao_version)  {
		io_version	=	ao_version;
	}
    public final void AboutShow() {
		new VeSWindowAbout("Application description to be implemented on VBIApplication", io_version.AboutGet()).setVisible(true);
    }
}
