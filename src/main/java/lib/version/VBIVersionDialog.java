package lib.version;

import lib.graphic.window.VeSWindowAbout;

/**
 * Shows the about window using the text from the wrapped version's AboutGet.
 */
public class VBIVersionDialog {
	//<editor-fold defaultstate="collapsed" desc="Instances">
	private final VBIVersion	vbiVersion;
	//</editor-fold>
	
	public VBIVersionDialog(VBIVersion avbiVersion)  {
		vbiVersion	=	avbiVersion;
	}
    public final void AboutShow() {
		new VeSWindowAbout("Application description to be implemented on VBIApplication", vbiVersion.AboutGet()).setVisible(true);
    }
}
