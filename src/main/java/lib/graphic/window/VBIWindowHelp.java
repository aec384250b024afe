/*
 * Shows help as two HTML panes in a split pane: a menu on the left and content on the right. Both
 * pages are class-path resources under a folder named after the application, with '$' replaced by
 * 's' and passed through VeSString.AcentoTirar. Links clicked in either pane load into the content
 * pane. Every load goes through UrlSet, which ignores null URLs, shows a wait cursor and reports
 * IOException in an error window.
 */
package lib.graphic.window;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import lib.type.VeSString;

public class VBIWindowHelp
extends VeSWindowChild{
  private static final long serialVersionUID = -3693117472433127550L;
  private JEditorPane  io_epn_menu;
  private JEditorPane  io_epn_main;
  private BorderLayout io_bdl = new BorderLayout();
  private JSplitPane io_spp_browser;

  private String is_url_menu;
  private String is_url_main;
  private URL    io_url_menu;
  private URL    io_url_main;

  /**
   * as_url is a page path inside the application folder, optionally ending in "#anchor". A
   * resource that is not found leaves its pane empty.
   */
  public VBIWindowHelp(String as_url){
    super("Help Informations",35,35,600,400,true,true,true,true);
    io_epn_menu = new JEditorPane();
    io_epn_main = new JEditorPane();
    io_spp_browser = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(io_epn_menu), new JScrollPane(io_epn_main));
    io_spp_browser.setOneTouchExpandable(true);
    io_spp_browser.setDividerLocation(200);
    io_spp_browser.setContinuousLayout(true);
    io_spp_browser.setBounds(0,25,350,200);
    io_epn_menu.setEditable(false);
    io_epn_menu.addHyperlinkListener(new HyperlinkListener(){
      public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
          // Menu links always open in the content pane; the link's URL is already resolved
          // against the menu page.
          UrlSet(io_epn_main,e.getURL());
        }
      }
    });
    io_epn_main.setEditable(false);
    io_epn_main.addHyperlinkListener(new HyperlinkListener(){
      public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
          // Content links stay in the content pane.
          UrlSet(io_epn_main,e.getURL());
        }
      }
    });
    io_ctn.setLayout(io_bdl);
    io_ctn.add(io_spp_browser); 
    // The folder and the file both use the adjusted name, as in "Name/Name.html".
    is_url_menu = VeSString.AcentoTirar(VBIWindowMain.ApplicationNameGet().replace('$', 's')) + "/" + VeSString.AcentoTirar(VBIWindowMain.ApplicationNameGet().replace('$', 's')) + ".html";
    // A path without a leading slash is resolved relative to this class's package.
    io_url_menu = this.getClass().getResource(is_url_menu);
    UrlSet(io_epn_menu, io_url_menu);
    is_url_main = VeSString.AcentoTirar(VBIWindowMain.ApplicationNameGet().replace('$', 's')) + "/" + VeSString.AcentoTirar(as_url);
    // A "#field" after the page is the anchor it opens at, not part of the resource name.
    io_url_main = this.getClass().getResource(is_url_main.replaceFirst("#.*", ""));
    // The anchor is taken from the raw as_url and resolved against the found page, so setPage
    // opens at that reference. No anchor is applied without a page.
    try { if (io_url_main != null && as_url.contains("#")) io_url_main = new URL(io_url_main, as_url.substring(as_url.indexOf('#'))); }
    catch (MalformedURLException ex) { new VeSWindowException(ex); }
    UrlSet(io_epn_main, io_url_main);
  }
  private void UrlSet(JEditorPane ao_epn,URL ao_url){
    if (ao_url != null) {
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      try { ao_epn.setPage(ao_url); }
      catch (IOException ex) { new VeSWindowException(ex); }
      finally {
        // Runs in finally, so the cursor is reset even when loading fails.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
    }  
  }
}
