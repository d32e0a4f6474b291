/*
 * Applet that draws a circle with a chord, the central angle over that chord, the chord-tangent
 * angles at its ends and an inscribed angle at a point on the circle, then prints their degree
 * values. The two buttons change the central angle in 10-degree steps through actionEnd, and
 * dragging the mouse moves the point on the circle. Both paths repaint the offscreen image g2 and
 * copy it to the screen through g1, so init must have run before start registers the handlers.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

//******************************************************************
//******************************************************************

public class Kreiswinkel extends Applet  {

Applet appl = this;
int  width, height; 

Button bGroesser, bKleiner;
MMHandler mmHandler;
/**
 * myDeg is the central angle in degrees and my is the same angle in radians; actionEnd recomputes
 * my after every change so the two stay in step.
 */
int    myDeg;
double my;
/**
 * alpha places the point on the circle: 0 is straight above the centre, and positive values move
 * it to the left in screen coordinates.
 */
double alpha;

int  xM,  yM;          // Kreis: Zentrum und Radius
int   r;

int  xO,  yO;          // Lage des Umfangspunkts
/**
 * Example with r = 100 and myDeg = 100: dx = (int)(100·sin 50°) = 76 and dy = (int)(100·cos 50°) =
 * 64.
 */
int  dx, dy;           // halbe Sehnenlaenge und Abstand der
                       // Sehne vom Mittelpunkt

int  xLU, xRU, yU;     // Endpunkte der Sehne

// Aufbau eines Labels: Text und Grad-Zahl
Font  fontH;   // Schrift fuer Labels und Grad-Zahlen                              
FontMetrics fm;

Image    offscreen;          // Offscreen fuer Wechsel zwischen
Graphics g1;                 //   direct und offscreen drawing
Graphics g2;             

// Farben
final Color colMPW = Color.blue;
final Color colUFW = Color.red;
final Color colSTW = Color.black;

// *****************************************************************

class BGrListener implements ActionListener  {

  public void actionPerformed(ActionEvent ev) {
     myDeg += 10;   
     actionEnd();
  }

}

//------------------------------------------------------------------

class BKlListener implements ActionListener  {
 
  public void actionPerformed(ActionEvent ev) {
     myDeg -= 10;   
     actionEnd();
  }

}

//------------------------------------------------------------------

static class MMHandler extends MouseMotionAdapter  {
    
    private Kreiswinkel owner;
      
    public void mouseDragged(MouseEvent ev)  {
       int x = ev.getX();
       int y = ev.getY();
       // Only the direction from the centre to the mouse is used, not the distance, so the point
       // always stays on the circle wherever the drag goes.
       owner.alpha = Math.atan2(owner.xM-x, owner.yM-y);
       owner.xO = (int)(owner.xM - owner.r * Math.sin(owner.alpha));
       owner.yO = (int)(owner.yM - owner.r * Math.cos(owner.alpha));
       owner.paint(owner.g2);
       owner.g1.drawImage(owner.offscreen,0,0,owner.appl);
    }
    
     MMHandler(Kreiswinkel kreiswinkel) {
     owner = kreiswinkel;
  }

}

//******************************************************************

public void init()  {

   width  = getSize().width;  
   height = getSize().height;

   fontH   = new Font("Helvetica", Font.BOLD, 12);
   fm      = getFontMetrics(fontH);                     
   g1      = getGraphics();
   // The offscreen image keeps the size from init and is not recreated if the applet is resized.
   offscreen = createImage(width,height);  
   g2      = offscreen.getGraphics();
   
}

//------------------------------------------------------------------

public void start()  {
    
    // start resets every value and adds the buttons again; stop removes them, so each start begins
    // from the same picture.
    myDeg = 100;
    my    = myDeg * Math.PI/180;
    alpha = Math.PI/9;      
    xM    = width/2;
    yM    = 170;
    r     = 100;
    xO    = (int)(xM - r * Math.sin(alpha)); 
    yO    = (int)(yM - r * Math.cos(alpha));
    dx    = (int)(r * Math.sin(my/2));   
    dy    = (int)(r * Math.cos(my/2));   
    xLU   = xM - dx; 
    xRU   = xM + dx;
    yU    = yM + dy;
   
    // Buttons
    bGroesser = new Button("Mittelpunktswinkel vergr\u00f6\u00dfern");
    bKleiner = new Button("Mittelpunktswinkel verkleinern");
    add(bGroesser);
    add(bKleiner);
    bGroesser.setFont(fontH);
    bKleiner.setFont(fontH);
    bGroesser.setBackground(Color.green);
    bKleiner.setBackground(Color.magenta);
    bGroesser.addActionListener(new BGrListener());                                  
    bKleiner.addActionListener(new BKlListener());

    // Auf Mausbewegung reagieren
    mmHandler = new MMHandler(this);
    addMouseMotionListener(mmHandler); 

   } 

// ------------------------------------------------------------------


public void stop() {
   removeAll();
   removeMouseMotionListener(mmHandler);
}

// ------------------------------------------------------------------

void drawAngle(Graphics g, int x, int y, int angle1,
                                        int angle2, Color col)   {
     int angleRadius = 25;
     g.setColor(col);
     // fillArc measures degrees counterclockwise from three o'clock, and angle2 is the extent of
     // the arc, not its end.
     g.fillArc(x-angleRadius, y-angleRadius, 2*angleRadius, 
                             2*angleRadius, angle1, angle2);
}

// ------------------------------------------------------------------

void writeAngle(Graphics g, String angleText, int actDeg,
                                          int y, Color col)  {
     String actDegST  =  Integer.toString(actDeg);      
     g.setColor(col); 
     g.drawString(angleText, 50, y);
     g.drawString(actDegST+" \272", 240-fm.stringWidth(actDegST), y);
}

// ------------------------------------------------------------------

public void paint(Graphics g)   {
  
    int angle1, angle2;

    g.setFont(fontH);

    // Hintergrundfarbe
    g.setColor(Color.yellow);
    g.fillRect(0, 0, width, height);

    // Kreis
    g.setColor(Color.green);
    g.fillOval(xM-r, yM-r, 2*r, 2*r);

    // Bogen fuer MPW
    angle1 = 270 - myDeg/2;
    angle2 = myDeg;
    drawAngle(g, xM, yM, angle1, angle2, colMPW);

    // Bogen fuer ST-W
    angle1 = 360 - myDeg/2;
    angle2 = myDeg/2;
    drawAngle(g, xLU, yU, angle1, angle2, colSTW);

    angle1 = 180;
    angle2 = myDeg/2;
    drawAngle(g, xRU, yU, angle1, angle2, colSTW);

    // Bogen fuer UFW
    if (alpha > my/2-Math.PI && alpha < Math.PI-my/2 ) {
       // 90·alpha/π is half of alpha in degrees, because the bisector of an inscribed angle turns
       // at half the rate of the point. For alpha = 0 and myDeg = 100 the arc runs from 245 to
       // 295; adding 0.5 rounds the value.
       angle1 = (int)(270 - myDeg/4.0 + 90*alpha/Math.PI +0.5);
       angle2 = myDeg/2;
       drawAngle(g, xO, yO, angle1, angle2, colUFW);
    }
               
    // Schwarze Linien malen
    g.setColor(Color.black);

    // Kreisrand
    g.drawOval(xM-r, yM-r, 2*r, 2*r);
    // Sehne
    g.drawLine(xLU, yU, xRU, yU);
    // Radien
    g.drawLine(xM,yM, xLU, yU);
    g.drawLine(xM,yM, xRU, yU);
    // Tangenten in den Endpunkten der Sehne
    g.drawLine(xLU-dy/2, yU-dx/2, xLU+dy/2, yU+dx/2);
    g.drawLine(xRU-dy/2, yU+dx/2, xRU+dy/2, yU-dx/2);
 
    // Umfangswinkel
    if (alpha > my/2-Math.PI && alpha < Math.PI-my/2 ) {
        g.drawLine(xO,yO, xLU, yU);
        g.drawLine(xO,yO, xRU, yU);
    }
    // Gradangabe der Winkel
    writeAngle(g, "Mittelpunktswinkel:", myDeg, 300, colMPW);
    // Both the inscribed and the chord-tangent angle are shown as half the central angle, whatever
    // alpha is.
    writeAngle(g, "Umfangswinkel:", myDeg/2, 320, colUFW);
    writeAngle(g, "Sehnen-Tangenten-Winkel:", myDeg/2, 340, colSTW);
 
    g.setColor(Color.black);
    g.drawString("\u00a9  A. Muster 1997", width-120,height-20);

}

// ------------------------------------------------------------------


void actionEnd() {
     // Sperre Buttons bei Über- bzw. Unterschreiten der
     //  ermöglichten Grenzen
     bKleiner.setEnabled(myDeg >= 10);
     bGroesser.setEnabled(myDeg <= 350);
     // Bogenmass
     my    = myDeg * Math.PI/180;
     // Bestimmung der Endpunkte der Sehne
     dx = (int)(r * Math.sin(my/2));   
     dy = (int)(r * Math.cos(my/2));   
     xLU   = xM - dx; 
     xRU   = xM + dx;
     yU    = yM + dy;
     paint(g2);
     g1.drawImage(offscreen, 0, 0, this);
}

//******************************************************************

}
