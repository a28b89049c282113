/*
 * Shows the pages of a document as a vertically scrolling column of page images, with a toolbar
 * holding a Next button that jumps to the top of the following page. The constructor creates a
 * Renderer for the file, starting at page 1, and queues a Runnable on the event thread. That
 * Runnable reads the page images and uses one page height for all scrolling, so every page is
 * assumed to be that tall.
 */
package mypackage;

import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.JViewport;

public class PDFViewer extends JFrame {

    public PDFViewer(String title, String fileName) {
        // makes JFrame                        
        super(title);
        int pagenum = 1;
        Renderer rend = new Renderer(fileName, pagenum);
        // Swing components are built here, on the event dispatch thread; y and view are shared
        // with the button listener below.
        Runnable r = new Runnable() {
            int y = 0;
            JViewport view;

            public void run() {
                JToolBar toolBar = new JToolBar();
                JButton buttonScroll = new JButton("Next");
                toolBar.add(buttonScroll);
                toolBar.setVisible(true);
                // One label per page, so an empty document gives an empty panel.
                JLabel[] labels = new JLabel[rend.getNumOfPages()];

                JPanel main = new JPanel();
                // The Y_AXIS BoxLayout stacks pages top to bottom, which is what makes page index
                // times height match a scroll offset.
                main.setLayout(new BoxLayout(main, BoxLayout.Y_AXIS));
                for (int i = 0; i < labels.length; i++) {
                    labels[i] = new JLabel(new ImageIcon(rend.getImagePDFArray()[i]));
                    labels[i].setVerticalAlignment(JLabel.BOTTOM);
                    main.add(labels[i]);
                }

                JScrollPane pane = new JScrollPane(main);
                JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, toolBar, pane);
                splitPane.setDividerSize(4);
                view = pane.getViewport();
                Point p = new Point(0, y);
                view.setViewPosition(p);
                // This value is not read before the listener overwrites it.
                y = rend.getHeight();

                buttonScroll.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // Example with height 1000: a view at y 1500 gives page 1 (integer
                        // division floors), so the target is 1000 * 1 + 1000 = 2000, the top of
                        // the third page.
                        double position = view.getViewPosition().getY();
                        int page = (int)position/rend.getHeight();
                       y =  rend.getHeight() * page + rend.getHeight();
                        Point p = new Point(0, y);
                        view.setViewPosition(p);
                    }
                });
                setContentPane(splitPane);
                setSize(800, 600);
                setVisible(true);
            }
        };
        EventQueue.invokeLater(r);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        
        // invokeLater always defers the Runnable, so this packs the still-empty frame, and the
        // setSize call in run decides the final size.
        pack();
    }



}
