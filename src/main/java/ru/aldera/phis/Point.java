/*
 * Point charge. tension is K*q/d² along the unit vector from the dot toward the charge, and next
 * yields start dots for field lines on a radius-1 circle around it.
 */
package ru.aldera.phis;

import java.awt.Graphics;

/**
 * 
 * Класс который представляет точечный заряд
 * 
 */
class Point extends AbstractItem implements Item {
	public  static final double LINES_PER_KULON = 4;
	public static final double DR = 1;
	
	
	double x,y;
	
	Point(double x,double y,double q) throws ItemWrongParameterException {
	this.x = x;
	this.y = y;
	//@todo: сделать выброс исключения,если заряд =0.
	this.q = q;
	
	}
	
	
	
	@Override
	public String toString() {
		return  "x="+x+"  ;  "+"y="+y+";  "+"q="+q;
		}
	
	public Vector tension( Dot dot ) {
		double f = (PowerLineWindow.K)*q/ (((x-dot.x)*(x-dot.x))+((y-dot.y)*(y-dot.y)));
		double ex = (x-dot.x)/ Math.sqrt(((x-dot.x)*(x-dot.x))+((y-dot.y)*(y-dot.y)));
		double ey = (y-dot.y)/ Math.sqrt(((x-dot.x)*(x-dot.x))+((y-dot.y)*(y-dot.y)));
		return new Vector(f*ex,f*ey);

		}

    public boolean isStop( Dot d ) {
    	// Stops a line once it is within 0.5 of the charge on both axes.
    	return  Math.abs(d.x-x) < 0.5 && Math.abs(d.y-y) < 0.5;
    }

    public void reset() {
    	angle =0;
    }

      public boolean hasNext() {
    	// The angle step is 2π/(4|q|). For q=1 the dots come at 0, 90, 180, 270 and 360 degrees,
    	// and then the angle exceeds 2π+0.5.
    	return angle < Math.PI*2 + 0.5;
    }

    double angle;
    public Dot next() {
    	Dot res = new Dot(x+Math.sin(angle)*DR, y+Math.cos(angle)*DR);
    	angle +=2*Math.PI/(LINES_PER_KULON*Math.abs(q));
    	return res;
    }
    public void draw(Graphics g) {
        if (q>0)
             g.setColor(PowerLineWindow.POSITIVE_COLOR);
         else
            g.setColor(PowerLineWindow.NEGATIVE_COLOR);
        // Draws a 7x7 disc roughly centred on the charge.
        g.fillOval((int)x-3,(int)y-3, 7,7);

    }
    @Deprecated
    public String getInputName() {
        return "point";
    }

}
