/*
 * Holds a properties object and an icon loaded from its images directory; the constructor does
 * nothing else.
 */
package mypackage;

import javax.swing.ImageIcon;

public class JFramePrev
{
    private MyProperties myProperties = new MyProperties();
    private ImageIcon ico             = new ImageIcon(Frame2.class.getResource(myProperties.getImagesDir() + "AbaFico_icon.gif"));

    public JFramePrev()
    {
    }
}
