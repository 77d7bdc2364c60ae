/*
 * Charged line segment. tension adds up the fields of 100 equal sample charges laid from the first
 * endpoint toward the second. The constructor builds pairs of start dots that straddle the segment
 * for field lines. Lines never stop on a segment, because isStop always returns false.
 */
package ru.aldera.phis;

import java.awt.Graphics;

class Segment extends AbstractItem implements Item {
	public  static final int SAMPLES_PER_SEGMENT=100;
	public  static final int PAIR_LINES_PER_KULON = 5;
	double x1,y1,x2,y2;
	Dot[] start;
	int iter;
	public Segment(double x1, double y1, double x2, double y2,double q) throws ItemWrongParameterException {
		if (Math.abs(x1-x2) < 0.5 && Math.abs(y1-y2)<0.5)
			throw  new ItemWrongParameterException("segment can't be a point");
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		this.q = q;
		start = new Dot[10*(int)Math.floor(Math.abs(q))+4];
		double k,b;
		// шаг вдоль отрезка
		k= (x2-x1)/(PAIR_LINES_PER_KULON*Math.abs(q));
		b= (y2-y1)/(PAIR_LINES_PER_KULON*Math.abs(q));
		double A,B;
		A = x1-x2;
		B = y1-y2;
		// смещение по нормали к отрезку длиной 0.5
		double xx = 1;
		double yy = 1;
		// Picks a normal whose divisor is not near zero: (1, -A/B) in general, or (B/A, -1) when
		// the segment is nearly horizontal. Either one is perpendicular to (A, B) once yy is
		// negated below.
		if (Math.abs(B)>0.5) {
			yy = A/B;
		}
		else {
            //noinspection ConstantConditions
            Assert.get(Math.abs(A)>0.5,"Segment can't be a point (x1=x2 ans y1=y2)");
			xx = B/A;
		}
		double div = Math.sqrt(xx*xx+yy*yy); 
		// Scales the normal to length 0.5. For example, (0,0)-(10,0) with q=1 gives y offsets of
		// -0.5 and +0.5, with steps of 2 in x.
		xx *=0.5/div;
		yy *=-0.5/div;
		for (int i=0;i<start.length;i+=2) {
			start[i] = new Dot(x1+k*i/2+xx, y1+b*i/2+yy);
			start[i+1] =new Dot(x1+k*i/2-xx, y1+b*i/2-yy);
		}
	}
	
	//@FIXME: Убрать IMPORT отсюда. У меня не получилось
	public void draw(Graphics g) {
		if (q>0)
			g.setColor(PowerLineWindow.POSITIVE_COLOR);
		else
			g.setColor(PowerLineWindow.NEGATIVE_COLOR);
		g.drawLine((int)x1,(int)y1,(int)x2,(int)y2);
		
	
	}

	public boolean isStop( Dot d) {
		return false;
	}

	public Dot next() {
		return start[iter++];
	}

	public boolean hasNext() {
		return iter<start.length-1;
	}

	public void reset() {
		iter = 0;
	}

	public Vector tension( Dot dot ) {
		// The sample spacing is a hundredth of the segment, so samples run from the first endpoint
		// to one step short of the second.
		double dx = (x2-x1)/SAMPLES_PER_SEGMENT;
		double dy = (y2-y1)/SAMPLES_PER_SEGMENT;
		Vector v = new Vector(0,0);
		for(int i = 0;i<SAMPLES_PER_SEGMENT;i++) {
			double tx = x1+dx*i;
			double ty = y1+dy*i;
			double f = (PowerLineWindow.K)*(q/SAMPLES_PER_SEGMENT)/ (((tx-dot.x)*(tx-dot.x))+((ty-dot.y)*(ty-dot.y)));
			double ex = (tx-dot.x)/ Math.sqrt(((tx-dot.x)*(tx-dot.x))+((ty-dot.y)*(ty-dot.y)));
			double ey = (ty-dot.y)/ Math.sqrt(((tx-dot.x)*(tx-dot.x))+((ty-dot.y)*(ty-dot.y)));
			v=v.add(new Vector(f*ex,f*ey));
		}
		return v;
	}
	
	@Override
	public String toString() {
		return "{ ("+x1+" "+y1+"),("+x2+" "+y2+") , "+q+"}";
	}
	
	 @Deprecated
    public String getInputName() {
         return "segment";
    }

}
