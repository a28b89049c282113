/*
 * Window that shows the lines of a text file in a disabled, read-only text area. The constructor
 * lays out the window, then opens the named file and calls readFile, which appends every line
 * followed by a newline and then closes the stream. If opening fails, "Exception" is written into
 * the area, the stream field stays null, and readFile returns without reading.
 */
package mypackage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextArea;

public class FramePrevTxt extends JFrame
{
    private JButton JOkButton  = new JButton();
    private JTextArea responseArea    = new JTextArea();
    private String NomeFile           = null;
    /**
     * Set once by the constructor and closed by readFile; a second call to readFile finds it
     * closed, so the read fails and "IO Exception" is appended.
     */
    DataInputStream is                = null;


    public FramePrevTxt(String NomeFile)
    {
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        this.NomeFile = NomeFile;
        try
        {
            is = new DataInputStream(new FileInputStream(NomeFile));
        }
        catch(Exception e)
        {
            responseArea.append("Exception\n");
        }
        readFile();
    }

    public void readFile()
    {
        // the file could not be opened; the error is already shown
        if(is == null)
        {
            return;
        }
        String s;
        try
        {
            while((s = is.readLine()) != null)
            {
                responseArea.append(s + "\n");
            }
            // The finally block still runs after this return, so the stream is closed on success
            // as well as after a read error.
            return;
        }
        catch(IOException e)
        {
            responseArea.append("IO Exception\n");
            return;
        }
        finally
        {
            try
            {
                is.close();
            }
            catch(IOException e)
            {
                responseArea.append("IO Exception\n");
            }
        }
    }

    private void jbInit() throws Exception
    {
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(612, 624));
        this.setTitle("Preview");
        JOkButton.setText("OK");
        JOkButton.setBounds(new Rectangle(265, 560, 73, 23));
        JOkButton.setToolTipText("null");
        JOkButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                JOkButton_actionPerformed(e);
            }
        });
        responseArea.setBounds(new Rectangle(25, 20, 565, 535));
        responseArea.setBorder(BorderFactory.createTitledBorder("Output Bazi File"));
        // Because the area is disabled, its text is drawn in this colour rather than in the normal
        // foreground.
        responseArea.setDisabledTextColor(new Color(68, 66, 60));
        responseArea.setEnabled(false);
        responseArea.setEditable(false);
        this.getContentPane().add(responseArea, null);
        this.getContentPane().add(JOkButton, null);
    }

    public static void main(String[] args)
    {
        // Opens a fixed path and shows the window; show is the older form of setVisible(true).
        FramePrevTxt FR = new FramePrevTxt("C:ctapi_out_gr.txt");
        FR.show();
    }

    private void JOkButton_actionPerformed(ActionEvent e)
    {
        this.dispose();
    }
}
