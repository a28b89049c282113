/*
 * Checks that building Frame2 on the event thread after its myWorks folder is removed gives the
 * window an icon and recreates myWorks.
 */
package mypackage;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class Frame2Test {

  @Test
  void avvioConTutteLeIconeCreaMyWorks() throws Exception {
    File[] vecchi = new File("myWorks").listFiles();
    // The files are deleted first because File.delete does not remove a folder that still has
    // entries.
    for (int x = 0; vecchi != null && x < vecchi.length; x++) vecchi[x].delete();
    new File("myWorks").delete();

    final Frame2[] frame = new Frame2[1];
    SwingUtilities.invokeAndWait(() -> frame[0] = new Frame2());

    assertNotNull(frame[0].getIconImage());
    assertTrue(new File("myWorks").isDirectory());
  }
}
