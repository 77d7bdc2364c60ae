/*
 * Checks the physics and geometry that painting rests on: the field from point, ring and segment
 * charges, the start dots each charge kind hands out, where a traced line stops, and how dots
 * compare. Expected fields are built from PowerLineWindow.K, so they follow that constant. The
 * starts helper copies paint's read-ahead loop, so its lists hold exactly the dots paint would
 * start lines from.
 */
package ru.aldera.phis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The rules that PowerLineWindow.paint rests on.
 */
class ChargeRulesTest {
    private static final double K = PowerLineWindow.K;

    @Test
    void pointFieldIsKqOverDistanceSquaredTowardAPositiveCharge() throws Exception {
        Vector v = new Point(0, 0, 1).tension(new Dot(3, 0));
        // At distance 3 on the x axis the expected field is K·1/3², pointing back along -x toward
        // the charge at the origin.
        assertEquals(-K / 9, v.x, 1);
        assertEquals(0, v.y, 1e-6);
        // a negative charge's field points away from it
        Vector n = new Point(0, 0, -2).tension(new Dot(0, 4));
        assertEquals(0, n.x, 1e-6);
        // A charge of -2 at distance 4 gives 2K/16, pointing along +y, away from the charge.
        assertEquals(2 * K / 16, n.y, 1);
    }

    @Test
    void ringAndSegmentFieldsCancelInsideAndLookLikeAPointFarAway() throws Exception {
        Circle ring = new Circle(0, 0, 10, 1);
        // Inside a ring the pulls from opposite sides cancel; at 1000 away the ring acts like a
        // point charge, K/1000², within 0.1%.
        assertTrue(ring.tension(new Dot(0, 0)).abs() < 1);
        assertEquals(-K / 1e6, ring.tension(new Dot(1000, 0)).x, K / 1e6 * 1e-3);

        Segment segment = new Segment(-50, 0, 50, 0, 1);
        Vector beside = segment.tension(new Dot(0, 5));
        // Beside the middle of a long segment the field is nearly perpendicular to it, with x
        // under a tenth of y.
        assertTrue(Math.abs(beside.x) < Math.abs(beside.y) / 10);
        assertEquals(-K / 1e6, segment.tension(new Dot(0, 1000)).y, K / 1e6 * 1e-2);
    }

    /** The start dots as paint takes them: one read ahead, while hasNext. */
    private static List<Dot> starts(Item item) {
        List<Dot> dots = new ArrayList<>();
        // Reset comes first so reading starts from the first dot.
        item.reset();
        Dot d = item.next();
        // The dot read when hasNext turns false is never added, as in paint.
        while (item.hasNext()) {
            dots.add(d);
            d = item.next();
        }
        return dots;
    }

    @Test
    void eachKindHandsOutItsStartDots() throws Exception {
        // The regex keeps one decimal so rounding noise vanishes; the four dots sit 1 away at +y,
        // +x, -y, -x.
        assertEquals("[(100.0 101.0), (101.0 100.0), (100.0 99.0), (99.0 100.0)]",
                starts(new Point(100, 100, 1)).toString().replaceAll("(\\.\\d)\\d+", "$1"));

        // pairs just outside and inside the rim, 72 degrees apart for q=1
        List<Dot> ring = starts(new Circle(0, 0, 10, 1));
        // Ten dots make five pairs, one every 72 degrees.
        assertEquals(10, ring.size());
        assertEquals("(0.0 -10.5)", ring.get(0).toString());
        assertEquals("(0.0 -9.5)", ring.get(1).toString());
        for (int i = 0; i < ring.size(); i++)
            assertEquals(i % 2 == 0 ? 10.5 : 9.5, Math.hypot(ring.get(i).x, ring.get(i).y), 1e-9);

        // pairs on both sides, from one end to the other in fifths for q=1
        List<Dot> segment = starts(new Segment(0, 0, 100, 0, 1));
        assertEquals(12, segment.size());
        for (int i = 0; i < segment.size(); i++) {
            // i/2 is the pair index, so pairs fall at x 0, 20, …, 100, each with one dot below and
            // one above.
            assertEquals(20 * (i / 2), segment.get(i).x, 1e-9);
            assertEquals(i % 2 == 0 ? -0.5 : 0.5, segment.get(i).y, 1e-9);
        }
    }

    @Test
    void aLineStopsNearAPointOnARingsRimAndNeverAtASegment() throws Exception {
        Point point = new Point(100, 100, 1);
        assertTrue(point.isStop(new Dot(100.4, 99.6)));
        assertFalse(point.isStop(new Dot(100.6, 100)));

        Circle ring = new Circle(0, 0, 10, 1);
        // Only a thin band at the rim stops a line; the centre does not.
        assertTrue(ring.isStop(new Dot(10.02, 0)));
        assertFalse(ring.isStop(new Dot(10.03, 0)));
        assertFalse(ring.isStop(new Dot(0, 0)));

        assertFalse(new Segment(0, 0, 100, 0, 1).isStop(new Dot(50, 0)));
    }

    @Test
    void dotsWithinEpsAreEqualAndXDecidesFirst() {
        Dot d = new Dot(10, 10);
        // Offsets of 0.4 count as equal, 0.6 do not; x 11 against 10 outweighs y 0 against 10, so
        // x decides first.
        assertEquals(0, d.compareTo(new Dot(10.4, 9.6)));
        assertEquals(-1, d.compareTo(new Dot(10.6, 10)));
        assertEquals(1, d.compareTo(new Dot(10, 9.4)));
        assertEquals(-1, d.compareTo(new Dot(11, 0)));
    }
}
