/*
 * Models a charged ring, with the charge spread over 180 equal samples on the circle; tension adds
 * up their Coulomb fields at a dot. The constructor precomputes start dots in pairs, one just
 * outside and one just inside the rim. reset, hasNext and next hand these dots out one by one, and
 * paint traces a field line from each of them. isStop ends a line that reaches the rim.
 */
package ru.aldera.phis;

import java.awt.Graphics;

class Circle extends AbstractItem implements Item {
    public  static final int SAMPLES_PER_CIRCLE=180;
    public  static final double  SAMPLE_ANGLE = Math.PI*2/SAMPLES_PER_CIRCLE;
    public  static final int LINES_PER_KULON = 5;

    double x,y,r;
    Dot [] start;
    int iter;
    public Circle(double x, double y, double r, double q) throws ItemWrongParameterException {
        // Radii below 0.5 are rejected, because the inner start dots sit 0.5 inside the rim.
        if( r < 0.5) throw new ItemWrongParameterException("radius must be positive");
        this.x = x;
        this.y = y;
        this.r = r;
        this.q = q;
        //@TODO: Сделать проверку.

        // пары стартовых точек: чуть снаружи и чуть внутри окружности
        start = new Dot[2*(int)Math.abs(q)*LINES_PER_KULON+2];
        // This is the angular step between pairs. For example, q=2 gives steps of 36 degrees and a
        // 22-dot array, and its last pair lands back at fi=360 degrees.
        double teta = Math.PI*2/(Math.abs(q)*LINES_PER_KULON);
        double fi = 0;
        for( int i =0;i<start.length;i+=2,fi+=teta) {
            double xi = (x-((r+0.5)*Math.sin(fi)));
            double yi = (y-((r+0.5)*Math.cos(fi)));
            start[i] = new Dot(xi , yi);
            xi = (x-((r-0.5)*Math.sin(fi)));
            yi = (y-((r-0.5)*Math.cos(fi)));
            start[i+1] = new Dot(xi , yi);

        }
        
    }                                                  
    //@FIXME: Убрать IMPORT отсюда. У меня не получилось
    public void draw(Graphics g) {
        if (q>0)
             g.setColor(PowerLineWindow.POSITIVE_COLOR);
         else
           g.setColor(PowerLineWindow.NEGATIVE_COLOR);
            g.drawArc((int)(x-r),(int)(y-r), 2*(int)r,2*(int)r, 0,360);
        
    }

    public boolean isStop( Dot dot) {
        // True when the squared distance from the centre differs from r squared by less than 0.5.
        return  Math.abs(((dot.x-x)*(dot.x-x))+((dot.y-y)*(dot.y-y))-r*r) < 0.5;
    }

    public Dot next() {

        return start[iter++];
    }

    public boolean hasNext() {
        return iter < start.length-1;
    }

    public void reset() {
        iter = 0;
    }

    public Vector tension( Dot dot ) {
        Vector v = new Vector(0,0);
        // The half-step margin keeps the sample count at exactly 180 even when fi gathers rounding
        // error.
        for(double fi = 0;fi<Math.PI*2-SAMPLE_ANGLE/2;fi+=SAMPLE_ANGLE) {
            double tx,ty;
            tx = x - (r ) * Math.sin(fi);
            ty = y - (r ) * Math.cos(fi);
            // Each sample carries q/180, and its field is directed from the dot toward the sample,
            // so it points at the ring when q is positive.
            double f = (PowerLineWindow.K)*(q/SAMPLES_PER_CIRCLE)/ (((tx-dot.x)*(tx-dot.x))+((ty-dot.y)*(ty-dot.y)));
            double ex = (tx-dot.x)/ Math.sqrt(((tx-dot.x)*(tx-dot.x))+((ty-dot.y)*(ty-dot.y)));
            double ey = (ty-dot.y)/ Math.sqrt(((tx-dot.x)*(tx-dot.x))+((ty-dot.y)*(ty-dot.y)));
            v=v.add(new Vector(f*ex,f*ey));
        }
        return v;
    }
    
      @Override
      public String toString() {
            return "["+x+","+y+":"+r+" "+q+"]";
        }

    @Deprecated
    public String getInputName() {
         return "circle";
    }
}
