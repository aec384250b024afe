/*
 * Creates password fields with the library's text-field border and an echo character that hides
 * typed input, '*' by default. The shorter constructors chain to the last one with zero bounds
 * when none are given, so a layout or a later setBounds must size the field.
 */
package lib.graphic;

import javax.swing.JPasswordField;

public class VeSPasswordField
  extends JPasswordField
  {
  
  //==========================================================================
  
  public VeSPasswordField()
  {
    this(0, 0, 0, 0, '*');
  }

  //==========================================================================
  
  public VeSPasswordField(int an_x,
                          int an_y,
                          int an_width,
                          int an_height)
  {
    this(an_x, an_y, an_width, an_height, '*');
  }

  //==========================================================================
  
  public VeSPasswordField(int an_x,
                          int an_y,
                          int an_width,
                          int an_height,
                          char as_echo_char)
  {
    super();
    setBounds(an_x, an_y, an_width, an_height);
    setBorder(VeSGui.BORDA_TEXTFIELD);
    setEchoChar(as_echo_char);
  }
  
  //==========================================================================
  
  }
