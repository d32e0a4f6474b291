/*
 * Drives the Kreiswinkel applet through its AWT surface and checks both its fields and the pixels
 * it draws. Each test first calls open(), which hosts the applet in a packed Frame and runs init()
 * then start(); close() disposes that Frame afterwards. Buttons are pressed and the mouse is
 * dragged by dispatching synthetic events straight to the components, with no real input. Results
 * are read either by calling paint() into a fresh image or by copying the applet's offscreen
 * image, and are then sampled one pixel at a time with at().
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

// Needs a display (xvfb-run): an Applet can't be created headless.
class KreiswinkelTest {

  Frame frame;
  Kreiswinkel k;

  // Joins the applet as its host does: a 400 x 400 applet in a displayable Frame, init(), start().
  void open() {
    k = new Kreiswinkel();
    k.setPreferredSize(new Dimension(400, 400));
    frame = new Frame("Kreiswinkel");
    frame.add(k);
    frame.pack();
    k.init();
    k.start();
    frame.validate();
  }

  @AfterEach
  void close() {
    frame.dispose();
  }

  static void press(Button b) {
    // The event goes straight to the button's listeners, so no window focus or real click is
    // needed.
    b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
  }

  /**
   * Button 1 is held in the modifiers and the click count is 0, so the applet sees a plain drag to
   * (x, y) rather than a click.
   */
  void drag(int x, int y) {
    k.dispatchEvent(new MouseEvent(k, MouseEvent.MOUSE_DRAGGED, 0L,
        InputEvent.BUTTON1_DOWN_MASK, x, y, 0, false));
  }

  // What paint() draws into an image.
  BufferedImage painted() {
    BufferedImage img = new BufferedImage(k.width, k.height, BufferedImage.TYPE_INT_RGB);
    k.paint(img.getGraphics());
    return img;
  }

  // What the handlers last drew offscreen.
  BufferedImage offscreen() {
    BufferedImage img = new BufferedImage(k.width, k.height, BufferedImage.TYPE_INT_RGB);
    img.getGraphics().drawImage(k.offscreen, 0, 0, null);
    return img;
  }

  static Color at(BufferedImage img, double x, double y) {
    // Rounds fractional coordinates, such as those from towardBottom, to the nearest pixel.
    return new Color(img.getRGB((int) Math.round(x), (int) Math.round(y)));
  }

  void assertOnCircle(int x, int y) {
    // Passes when the point's distance from (xM, yM) is within 1.5 of r, which leaves room for
    // integer rounding.
    assertEquals(k.r, Math.hypot(x - k.xM, y - k.yM), 1.5);
  }

  // Both chord ends lie on the circle, mirrored about the vertical, and span the central angle.
  void assertChord(int deg) {
    assertEquals(deg, k.myDeg);
    assertEquals(k.xM - k.xLU, k.xRU - k.xM);
    assertOnCircle(k.xRU, k.yU);
    // Halving the chord gives atan2 of half its width over its drop below (xM, yM). For 100 it
    // passes with xRU - xM = 77 and yU - yM = 64, since 2 * atan2(77, 64) is about 100.5.
    assertEquals(deg, Math.toDegrees(2 * Math.atan2(k.xRU - k.xM, k.yU - k.yM)), 1.5);
  }

  // The point 12 pixels from O toward the bottom of the circle, on the inscribed angle's bisector.
  Color towardBottom(BufferedImage img) {
    // (vx, vy) runs from O to (xM, yM + r); dividing by its length n and scaling by 12 gives the
    // sampled point.
    double vx = k.xM - k.xO, vy = k.yM + k.r - k.yO, n = Math.hypot(vx, vy);
    return at(img, k.xO + 12 * vx / n, k.yO + 12 * vy / n);
  }

  @Test
  void startShowsTheFigureAt100() {
    open();
    assertEquals(2, k.getComponentCount());
    assertEquals(200, k.xM);
    assertEquals(170, k.yM);
    assertEquals(100, k.r);
    assertChord(100);
    assertEquals(Math.toRadians(20), k.alpha, 1e-9);
    assertOnCircle(k.xO, k.yO);
    assertTrue(k.xO < k.xM);

    BufferedImage img = painted();
    assertEquals(Color.yellow, at(img, 5, 5));
    assertEquals(Color.green, at(img, k.xM, k.yM + k.r - 10));
    assertEquals(Color.blue, at(img, k.xM, k.yM + 10));
    assertEquals(Color.black, at(img, k.xLU + 12, k.yU + 3));
    assertEquals(Color.black, at(img, k.xRU - 12, k.yU + 3));
    assertEquals(Color.red, towardBottom(img));
  }

  @Test
  void groesserAddsTenAndStopsAt360() {
    open();
    press(k.bGroesser);
    assertChord(110);
    BufferedImage img = offscreen();
    assertEquals(Color.black, at(img, k.xLU + 12, k.yU + 3));
    assertEquals(Color.red, towardBottom(img));

    // From 110 it takes 25 more presses to reach 360; the cap of 30 ends the loop even if the
    // button never disables.
    for (int i = 0; i < 30 && k.bGroesser.isEnabled(); i++) {
      press(k.bGroesser);
    }
    assertChord(360);
    assertFalse(k.bGroesser.isEnabled());
    assertTrue(k.bKleiner.isEnabled());
    assertEquals(Color.blue, at(offscreen(), k.xM + 5, k.yM - 10));
  }

  @Test
  void kleinerSubtractsTenAndStopsAt0() {
    open();
    press(k.bKleiner);
    assertChord(90);

    // From 90 it takes nine presses to reach 0.
    for (int i = 0; i < 30 && k.bKleiner.isEnabled(); i++) {
      press(k.bKleiner);
    }
    assertChord(0);
    assertFalse(k.bKleiner.isEnabled());
    assertTrue(k.bGroesser.isEnabled());
    assertEquals(Color.green, at(offscreen(), k.xM + 5, k.yM + 10));
  }

  @Test
  void dragMovesOAndDrawsTheInscribedAngleOnlyOppositeTheChord() {
    open();
    drag(k.xM + 50, k.yM - 50);
    // Both expectations fit alpha = atan2(xM - x, yM - y): here that is atan2(-50, 50) = -π/4.
    assertEquals(-Math.PI / 4, k.alpha, 1e-9);
    assertOnCircle(k.xO, k.yO);
    assertTrue(k.xO > k.xM && k.yO < k.yM);
    assertEquals(Color.red, towardBottom(offscreen()));

    drag(k.xM - 20, k.yM + 50);
    assertEquals(Math.atan2(20, -50), k.alpha, 1e-9);
    assertOnCircle(k.xO, k.yO);
    BufferedImage img = offscreen();
    // O now sits below the centre, on the chord's side, so no red may appear from the top down to
    // 10 rows past the circle's lowest point.
    for (int y = 0; y < k.yM + k.r + 10; y++) {
      for (int x = 0; x < k.width; x++) {
        assertFalse(at(img, x, y).equals(Color.red), "red at " + x + "," + y);
      }
    }
  }

  @Test
  void stopRemovesTheButtonsAndStartResets() {
    open();
    press(k.bGroesser);
    k.stop();
    assertEquals(0, k.getComponentCount());
    // The chord reverts from 110 to 100 below, so start() also resets the angle; validate() lays
    // out the re-added buttons.
    k.start();
    frame.validate();
    assertEquals(2, k.getComponentCount());
    assertChord(100);
    press(k.bGroesser);
    assertChord(110);
  }
}
