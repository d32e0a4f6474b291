// Stand-in for the applet host (a browser's Java plug-in or appletviewer, gone from JDK 17): it only
// does the host's part for Kreiswinkel, as its applet tag would (400 x 400), and is no applet viewer.
// Run: java -cp target/classes stubs/AppletViewer.java

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AppletViewer {

  public static void main(String[] args) {
    Kreiswinkel applet = new Kreiswinkel();
    applet.setPreferredSize(new Dimension(400, 400));
    Frame frame = new Frame("Kreiswinkel");
    frame.add(applet);
    frame.pack();          // displayable, so getSize(), getGraphics() and createImage() answer in init()
    applet.init();
    applet.start();
    frame.validate();
    frame.addWindowListener(new WindowAdapter() {
      public void windowIconified(WindowEvent e) {
        applet.stop();
      }
      public void windowDeiconified(WindowEvent e) {
        applet.start();
        frame.validate();
      }
      public void windowClosing(WindowEvent e) {
        applet.stop();
        applet.destroy();
        frame.dispose();
        System.exit(0);
      }
    });
    frame.setVisible(true);
  }

}
