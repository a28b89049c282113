/*
 * Error message window with red text and the title "Error Panel"; the no-argument form shows an
 * empty message.
 */
package mypackage;

import java.awt.Color;

import javax.swing.ImageIcon;

public class FrameMessaggioErrore extends FrameMessaggi
{
    private MyProperties myProperties = new MyProperties();
    private ImageIcon ico             = new ImageIcon(Frame2.class.getResource(myProperties.getImagesDir() + "AbaFico_icon.gif"));

    public FrameMessaggioErrore()
    {
        super("", Color.RED, "Error Panel");
    }

    public FrameMessaggioErrore(String messaggio)
    {
        super(messaggio, Color.RED, "Error Panel");
    }
}
