package lib.graphic.window;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.IllegalComponentStateException;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.WindowConstants;

import lib.graphic.VeSGui;

/**
 * Default class for dialog windows
 * Define the look and feel
 * Define the visibility and location of the window
 *
 */
public class VeSWindowResponse extends JDialog
        implements VeSGui, ActionListener {

    private final FocusAdapter io_focus_manager;
    protected final Container io_ctn;

    /**
     * Save in what process the window closes when the close button is pressed
     * Contains the value of WindowConstants variables: <ul>
     * <li> DO_NOTHING_ON_CLOSE: do not do anything, that value needs
     * a interface thats implements and set the value in the window listener.
     * </li>
     * <li>HIDE_ON_CLOSE: automatically closes itself, sets its viewability to \
     * false, but does not dispose itself</li>
     * <li>DISPOSE_ON_CLOSE (default): closes itself, runs dispose method</li>
     *  </ul>
     */
    public int in_close_operation = WindowConstants.DISPOSE_ON_CLOSE;

    /**
     * Constructor with default values
     *
     * @param as_title
     * @param an_width
     * @param an_heigth
     */
    public VeSWindowResponse(String as_title, int an_width, int an_heigth) {
        this(as_title, an_width, an_heigth, null);
    }

    /**
     * Dialog constructor
     *
     * @param as_title
     * @param an_width
     * @param an_heigth
     * @param ao_container
     */
    public VeSWindowResponse(String as_title, int an_width, int an_heigth, Container ao_container) {
        // Passing no owner with APPLICATION_MODAL blocks input to every other window of the
        // application while this dialog is shown.
        super(null, Dialog.ModalityType.APPLICATION_MODAL);
        this.setModal(true);
        this.setTitle(TitleFormat(as_title));
        if (ao_container != null) {
            // This calls the parent's version because the override below always throws.
            super.setContentPane(ao_container);
            io_ctn = ao_container;
        } else {
            io_ctn = this.getContentPane();
            // A null layout means any component added to the default pane needs explicit bounds.
            io_ctn.setLayout(null);
        }
        setIconImage((VBIWindowMain.ImageGet() == null)
                ? null : VBIWindowMain.ImageGet().getImage());
        // The size must be set before ToCenter, which reads the current width and height.
        this.setSize(an_width, an_heigth);
        this.setResizable(true);
        ToCenter();
        this.getRootPane().setWindowDecorationStyle(JRootPane.FRAME);

        this.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent evt) {
                Close();
            }
        });
        // Keep this dialog in front when the main window gains the focus
        if (VBIWindowMain.VBIWindowMainGet() != null) {
            // The field is final, so it is assigned inside the call here and set to null in the
            // else branch.
            VBIWindowMain.VBIWindowMainGet().addFocusListener(io_focus_manager = new FocusAdapter() {

                @Override
                public void focusGained(FocusEvent e) {
                    VeSWindowResponse.this.toFront();
                    // The event is re-targeted so this dialog's own focus listeners receive it as
                    // theirs.
                    e.setSource(VeSWindowResponse.this);
                    VeSWindowResponse.this.processFocusEvent(e);
                }
            });

        } else {
            io_focus_manager = null;
        }
        requestFocus();
    }

    /**
     * Scans the windows from last to first and returns the last visible JDialog, or the main
     * window when there is none.
     */
    private static final Window WindowOwnerGet() {
        int ln_index;
        Window[] lo_owner_windows = getWindows();
        // Get the last visible dialog
        for (ln_index = lo_owner_windows.length - 1; ln_index >= 0; ln_index--) {
            if (lo_owner_windows[ln_index] instanceof JDialog && lo_owner_windows[ln_index].isVisible()) {
                break;
            }
        }
        return (ln_index == -1) ? VBIWindowMain.VBIWindowMainGet() : lo_owner_windows[ln_index];
    }

    @Override
    public void dispose() {
        // Removing the listener stops the main window from holding and raising a disposed dialog.
        if (io_focus_manager != null) {
            VBIWindowMain.VBIWindowMainGet().removeFocusListener(io_focus_manager);
        }
        super.dispose();
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
    }

    @Override
    public final void setContentPane(Container ao_container) {
        throw new IllegalComponentStateException("Container can't be changed");
    }

    @Override
    public final void setVisible(boolean ab_visible) {
        // The dialog is modal, so showing it blocks until it is hidden; VisibleSet is therefore
        // called before showing, not after.
        if (ab_visible) {
            VBIWindow.VisibleSet(this);
        }
        SetVisible(ab_visible);
    }

    /**
     * Subclasses override this hook because setVisible is final.
     */
    protected void SetVisible(boolean ab_visible) {
        super.setVisible(ab_visible);

    }

    /**
     * Format the tittle for this window
     * @param as_title A comun tittle for tis window
     * @return Tittle Application Name + as_title
     */
    protected String TitleFormat(final String as_title) {
        // With application name "App" and title "Edit", this gives "App - Edit".
        return ((VBIWindowMain.ApplicationNameGet() != null)
                ? VBIWindowMain.ApplicationNameGet() + " - " + as_title : as_title);
    }

    /**
     * Set size and position of the screen
     */
    public final void ToCenter() {
        // A dialog of 400x300 on a 1920x1080 screen is placed at 760,390. A dialog larger than the
        // screen gets negative coordinates.
        Dimension lo_dm_screen_size = Toolkit.getDefaultToolkit().getScreenSize();
                /* Get the size of the screen */
        this.setBounds((lo_dm_screen_size.width - this.getWidth()) / 2,
                (lo_dm_screen_size.height - this.getHeight()) / 2,
                this.getWidth(), this.getHeight());
    }

    /**
     * Define what to do when close button is poset
     */
    protected void Close() {
        switch (in_close_operation) {
            case HIDE_ON_CLOSE:
                this.setVisible(false);
                break;
            // Swing applies the default close operation after the window listeners run, so setting
            // it here also stops this closing.
            case DO_NOTHING_ON_CLOSE:
                this.setDefaultCloseOperation(in_close_operation);
                break;
            case DISPOSE_ON_CLOSE:
            // Any unrecognised value disposes the dialog.
            default:
                this.dispose();
                break;
        }
    }

    /**
     * Save the decission what to do when close button is called (default is " Dispose On Close ")
     * @param an_close_operation One of the following constants defined in WindowConstants: DO_NOTHING_ON_CLOSE , HIDE_ON_CLOSE or DISPOSE_ON_CLOSE
     */
    public final void CloseOperationSet(final int an_close_operation) {
        // The value is not checked. Values other than the three constants dispose on close.
        in_close_operation = an_close_operation;
    }

    /**
     * Return the value "In what process the window closes when the close button is pressed"
     * @return One of the following constants, defined in WindowConstants: DO_NOTHING_ON_CLOSE , HIDE_ON_CLOSE or DISPOSE_ON_CLOSE
     */
    public final int CloseOperationGet() {
        return in_close_operation;
    }
}
