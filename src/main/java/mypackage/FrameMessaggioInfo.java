/*
 * Information message window with blue text and the title "Info Panel"; the no-argument form shows
 * an empty message.
 */
package mypackage;

import java.awt.Color;

import javax.swing.ImageIcon;

public class FrameMessaggioInfo extends FrameMessaggi
{
    private MyProperties myProperties = new MyProperties();
    private ImageIcon ico             = new ImageIcon(Frame2.class.getResource(myProperties.getImagesDir() + "AbaFico_icon.gif"));

    public FrameMessaggioInfo()
    {
        super("", Color.BLUE, "Info Panel");
    }

    public FrameMessaggioInfo(String messaggio)
    {
        super(messaggio, Color.BLUE, "Info Panel");
    }
}
