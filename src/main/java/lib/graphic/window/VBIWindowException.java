/*
 * Builds an error dialog from a Throwable and prints its full text to standard error. The
 * constructor first works out a short message, preferring an explanation looked up from a database
 * constraint name found in the stack text. It then builds a full text that adds the stack, and
 * lays out the window. The window shows an icon, the short message, an OK button with an optional
 * countdown, and a toggle that swaps an empty panel for a scrolling area holding the full text.
 * Width and height never drop below 400 by 160.
 */
package lib.graphic.window;

import image.VBIImage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import lib.database.VBIDatabaseConstraint;
import lib.graphic.VeSTextAreaAutoScroll;
import lib.type.VeSException;
import lib.type.VeSInteger;

public class VBIWindowException extends VeSWindowResponse{
  private static final long serialVersionUID = -6274857063516866872L;
  private final static String DETALHES_OFF = "Show details";
  private final static String DETALHES_ON  = "Hide details";

  private final Throwable io_throwable;
  private final String is_message;
  private final String is_message_completed;
  private final String is_database_error;
  private final VeSInteger timerMessage;

  public VBIWindowException(Throwable ao_throwable){this(null, ao_throwable);}
  public VBIWindowException(String as_message, Throwable ao_throwable){
    this(null, as_message, ao_throwable);
  }
  public VBIWindowException(String as_title, String as_message, Throwable ao_throwable){
    this(as_title, as_message, ao_throwable, true, VeSInteger.ZERO);
  }
  /**
   * The field order matters: MessageCreate reads is_database_error, and GraphicCreate reads
   * timerMessage, so both must be set first. With ab_visible false, the text is still printed, but
   * no components are added and the window is not shown.
   */
  public VBIWindowException(String as_title, String as_message, Throwable ao_throwable, boolean ab_visible, VeSInteger timerMessage) {
    super(as_title==null ? "Error" : as_title,400,160, new JPanel(new GridBagLayout()));
    io_throwable = ao_throwable;
    is_database_error = VBIDatabaseConstraint.ExplanationGet(VBIDatabaseConstraint.ConstraintNameGet(VeSException.StackGet(io_throwable)));
    // A database explanation wins. Without a caller message, the throwable's message is used
    // alone. A non-blank caller message is prefixed, so "Save failed" with "timeout" gives "Save
    // failed: timeout". A blank caller message adds no prefix.
    is_message = (is_database_error != null ? is_database_error : (as_message == null ? VeSException.MessageGet(io_throwable): (as_message.trim().length() > 0 ? as_message + ": " : "") + VeSException.MessageGet(io_throwable))).trim();
    is_message_completed = MessageCreate(is_message);
    this.timerMessage = timerMessage;
    StackSave();
    GraphicCreate(ab_visible);
  }

  /**
   * When a database explanation exists, it replaces the message outright, including the fallback
   * text. The stack always follows after a blank line, and the whole result is trimmed.
   */
  protected String MessageCreate(String as_message){
    String ls_message = as_message;
    if(ls_message == null || ls_message.trim().length() == 0){
      // Where the stack is empty, the exception's name alone.
      ls_message = "Unknowed problem:\n" + io_throwable.getClass().getName().substring(io_throwable.getClass().getName().lastIndexOf('.')+1) + (io_throwable.getStackTrace().length == 0 ? "" : "@" +  io_throwable.getStackTrace()[0].getClassName() + "." + io_throwable.getStackTrace()[0].getMethodName() + "(" + io_throwable.getStackTrace()[0].getLineNumber() + ")");
    }
    ls_message = is_database_error == null ? ls_message : is_database_error + "\n";
    ls_message += "\n" + VeSException.StackGet(io_throwable);
    return (ls_message.trim());
  }
  /**
   * Runs once per constructed dialog, whether or not the dialog is shown.
   */
  private final void StackSave(){
    System.err.println(is_message_completed);
  }
  protected void GraphicCreate(boolean ab_visible){
    if(ab_visible){
      final JPanel lo_panel = new JPanel(null);
      final VeSTextAreaAutoScroll lo_details = new VeSTextAreaAutoScroll(0,0,0,0,is_message_completed,false);
      // The 180-pixel height is what the window grows by when details are shown; the zero width
      // leaves width to the grid's other cells.
      lo_details.setPreferredSize(new Dimension(0,180));
      lo_details.setFocusable(true);

      io_ctn.add(new JLabel(VBIImage.dialog_error_48x48){
        {
          setPreferredSize(new Dimension(60,60));
        }
      },new GridBagConstraints(0,0,1,1,0,0,GridBagConstraints.NORTHEAST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
      io_ctn.add(new JPanel(new BorderLayout()){
        {
          add(new JTextArea(is_message){
            {
              // Uses the label font and the container background so the message reads as plain
              // text, while its line breaks are kept.
              setFont(new JLabel().getFont());
              setBackground(io_ctn.getBackground());
              setEditable(false);
              setFocusable(false);
            }
          },BorderLayout.CENTER);
        }
      },new GridBagConstraints(1,0,1,1,100,0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(18,5,10,10),0,0));

      // This empty panel holds row 1 until the details toggle swaps it with the details area,
      // using identical constraints.
      io_ctn.add(lo_panel, new GridBagConstraints(0,1,2,1,100,100,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(0,5,0,5),0,0));

      io_ctn.add(new JPanel(new BorderLayout()){
        {
          add(new JPanel(){
            {
              add( new JButton(new AbstractAction("OK"){ 
                public void actionPerformed(ActionEvent e){ 
                  dispose();
                }
              }){
                {
                  // Enter fires this button only while focus is on it. The details button binds
                  // Enter the same way, so the two do not clash.
                  getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0),"action");
                  getActionMap().put("action", getAction());
                  // optional countdown that closes the window automatically
                  if(timerMessage != null && timerMessage.compareTo(0L) > 0){
                    // Counts down once per second, e.g. 3 shows "OK [3]", "OK [2]", "OK [1]", then
                    // closes after about 3 s. Any error, including interruption, silently ends the
                    // countdown. The button and the window change on the event thread.
                    new Thread(){
                      public void run(){
                        try{
                          for(int contaTempo = timerMessage.intValue();contaTempo > 0;contaTempo--){
                            final String ls_text = "OK [" + contaTempo + "]";
                            SwingUtilities.invokeLater(() -> setText(ls_text));
                            sleep(1000);
                          }
                          SwingUtilities.invokeLater(() -> Close());
                        } catch (Throwable e){}
                      }
                    }.start();
                  }
                }
              });
              add( new JButton(new AbstractAction(DETALHES_OFF){ 
                public void actionPerformed(ActionEvent ae){
                  // The label records the state: "Hide details" means details are visible, so this
                  // click hides them.
                  boolean lb_detalhes = DETALHES_ON.equals(getValue(NAME));
                  putValue(NAME,lb_detalhes ? DETALHES_OFF : DETALHES_ON);
                  // The visible component is removed and the other is put into the same cell.
                  io_ctn.remove(lb_detalhes ? lo_details : lo_panel);
                  io_ctn.add(lb_detalhes ? lo_panel : lo_details, new GridBagConstraints(0,1,2,1,100,100,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(0,5,0,5),0,0));
                  // Resizes the window to the new content and centres it again.
                  pack();
                  ToCenter();
                  // The window can be resized only while details are shown.
                  setResizable(!lb_detalhes);
                  repaint();
                }
              }){
                {
                  getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0),"action");
                  getActionMap().put("action", getAction());
                }
              });
            }
          },BorderLayout.EAST);
        }
      },new GridBagConstraints(1,2,1,1,0,0,GridBagConstraints.SOUTH,GridBagConstraints.BOTH,new Insets(0,0,0,0),0,0));
      pack();
      ToCenter();
      setVisible(ab_visible);
    }
  }
  /**
   * Keeps the minimum size passed to super: setBounds(0,0,300,500) yields 400 by 500.
   */
  public final void setBounds(int an_x, int an_y, int an_width, int an_height){
    super.setBounds(an_x,an_y,an_width<400 ? 400:an_width,an_height<160 ? 160:an_height);
  }
}
