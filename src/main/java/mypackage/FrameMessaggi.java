/*
 * Abstract Swing window base for short read-only messages. Subclasses pass a message, a text
 * colour and a title, and the constructor stores the colour and title before building the window,
 * because the build step reads them back through the getters. The window uses absolute positioning
 * and shows the message in a non-editable text pane inside a panel. An OK button closes the window
 * by disposing it.
 */
package mypackage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;

public abstract class FrameMessaggi extends JFrame
{
    /**
     * Used here only to build the icon path: the images directory it reports, joined with the file
     * name and resolved through Frame2's class resource lookup.
     */
    private MyProperties myProperties = new MyProperties();
    private ImageIcon ico             = new ImageIcon(Frame2.class.getResource(myProperties.getImagesDir() + "AbaFico_icon.gif"));
    protected JPanel jPanel1          = new JPanel();
    protected JTextPane jEditorPane1  = new JTextPane();
    protected JButton jButton1        = new JButton();
    /**
     * These defaults hold when the no-argument constructor runs: an empty title and black text.
     */
    protected String titoloPannello   = "";
    protected Color coloreForeground  = Color.BLACK;

    /**
     * Builds an untitled window with an empty message; an exception from the build is printed, and
     * the window keeps whatever was set up before it.
     */
    public FrameMessaggi()
    {
        try
        {
            jbInit("");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public FrameMessaggi(String messaggio, Color colorForegroundEditor, String titoloPanel)
    {
        try
        {
            // Field initialisers have already run, so these calls replace the defaults before
            // jbInit reads them through the getters.
            this.setColoreForeground(colorForegroundEditor);
            this.setTitoloPannello(titoloPanel);
            jbInit(messaggio);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void jbInit(String messaggio) throws Exception
    {
        // With a null layout, every component keeps the bounds set below instead of being arranged
        // by a layout manager.
        this.getContentPane().setLayout(null);
        this.setLocation(450, 300);
        this.setSize(new Dimension(400, 300));
        this.setTitle(getTitoloPannello());

        jPanel1.setBounds(new Rectangle(0, 0, 395, 275));

        jEditorPane1.setText(messaggio);
        jEditorPane1.setForeground(this.getColoreForeground());
        Font font = new Font("Dialog", Font.PLAIN, 12);
        jEditorPane1.setFont(font);
        jEditorPane1.setBackground(new Color(237, 237, 237));
        jEditorPane1.setSize(350, 250);
        jEditorPane1.setEditable(false);

        jPanel1.add(jEditorPane1, null);

        jButton1.setText("OK");
        jButton1.setAlignmentX(9.0F);
        jButton1.setBounds(new Rectangle(140, 185, 90, 30));
        jButton1.setForeground(Color.darkGray);
        jButton1.setVerticalAlignment(SwingConstants.BOTTOM);
        jButton1.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jButton1_actionPerformed(e);
            }
        });
        // The button is added before the panel; in Swing the earlier child is painted on top, so
        // the button at y 185 stays visible over the 395 by 275 panel that fills the frame.
        this.getContentPane().add(jButton1, null);

        this.getContentPane().add(jPanel1, null);
    }

    /**
     * Builds only the OK button, with the same bounds and closing listener as the message version,
     * and adds no panel or text pane.
     */
    private void jbInit() throws Exception
    {
        jButton1.setText("OK");
        jButton1.setAlignmentX(9.0F);
        jButton1.setBounds(new Rectangle(140, 185, 90, 30));
        jButton1.setForeground(Color.darkGray);
        jButton1.setVerticalAlignment(SwingConstants.BOTTOM);
        jButton1.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jButton1_actionPerformed(e);
            }
        });
        this.getContentPane().add(jButton1, null);
    }

    /**
     * Closes the message window through dispose.
     */
    private void jButton1_actionPerformed(ActionEvent e)
    {
        this.dispose();
    }

    public void setTitoloPannello(String titoloPannello)
    {
        this.titoloPannello = titoloPannello;
    }

    public String getTitoloPannello()
    {
        return this.titoloPannello;
    }

    public void setColoreForeground(Color coloreForeground)
    {
        this.coloreForeground = coloreForeground;
    }

    public Color getColoreForeground()
    {
        return this.coloreForeground;
    }
}
