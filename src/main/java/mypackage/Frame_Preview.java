/*
 * Read-only HTML text pane that loads a file and renders its contents. The constructor first
 * configures the pane for HTML and then reads the file; an error from either step is printed and
 * construction continues.
 */
package mypackage;

import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import javax.swing.JSeparator;
import javax.swing.JTextPane;
import javax.swing.text.html.HTMLDocument;

public class Frame_Preview extends JTextPane
{
    private JSeparator jSeparator1 = new JSeparator();
    private String FileText = "";
    private MyProperties myProperties = new MyProperties();

    public Frame_Preview(File selectedFile)
    {
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            jbImpFile(selectedFile);
        }
        catch(Exception ioe)
        {
            ioe.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        this.setSize(new Dimension(2190, 470));
        this.setPreferredSize(new Dimension(660, 610));
        this.setEditable(false);
        this.setContentType("text/html");
        // With an HTML document in place, setText below parses the file text as HTML instead of
        // showing it as plain text.
        this.setDocument(new HTMLDocument());
    }

    /**
     * Joins the lines with no separator, so line breaks are dropped before parsing. A missing or
     * unreadable file prints a message and ends the program with status 0. A read error prints a
     * message and shows whatever was read so far.
     */
    private void jbImpFile(File f) throws Exception
    {
        if(!f.exists() || !f.canRead())
        {
            System.out.println("Il file non esiste (oppure non puo' essere letto)");
            System.exit(0);
        }
        try
        {
            FileReader fr = new FileReader(f);
            BufferedReader in = new BufferedReader(fr);
            String s;
            while ((s = in.readLine()) != null)
            {
                FileText += s;
            }
            fr.close();
            in.close();
        }
        catch (Exception ex)
        {
            System.out.println("File inesistente oppure non leggibile");
        }
        this.setText(FileText);
    }
}
