/*
 * Runs PowerLineWindow through its constructor and main with System.in replaced by scripted text,
 * then checks the parsed charges, random generation, painting into an image and the colour scheme
 * read from config.txt. open keeps the window in a field so close, run after each test, can
 * dispose of it on the event thread. A display is needed because real frames are created.
 */
package ru.aldera.phis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The program's jobs through a real window; needs a display (Xvfb).
 */
class PowerLineWindowTest {
    private PowerLineWindow window;

    private PowerLineWindow open(String input) {
        // The constructor reads the charges from System.in, so the input has to be swapped in
        // before it runs.
        System.setIn(new ByteArrayInputStream(input.getBytes()));
        window = new PowerLineWindow("Power Line", 1024, 700);
        return window;
    }

    @AfterEach
    void close() throws Exception {
        // The field is null when a test fails before opening a window.
        if (window != null)
            SwingUtilities.invokeAndWait(window::dispose);
    }

    @Test
    void typedChargesAreKeptAndMistakesAreReadAgain() {
        PrintStream err = System.err;
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        // Error output is captured with autoflush, and restored in finally so later tests see the
        // real stream even if the constructor throws.
        System.setErr(new PrintStream(errors, true));
        try {
            // The count is 3, but rejected lines are read again: point kept, square refused, tiny
            // circle refused, circle kept, tiny segment refused, segment kept.
            open("3\npoint 100 200 2\nsquare\ncircle 300 300 0.2 1\ncircle 300 310 50 -1\n"
                    + "segment 10 10 10.2 10.3 1\nsegment 400 100 600 120 3\n");
        } finally {
            System.setErr(err);
        }
        assertEquals(3, window.items.length);
        Point p = (Point) window.items[0];
        // Joining the fields into one string compares them all in a single assertion.
        assertEquals("100.0 200.0 2.0", p.x + " " + p.y + " " + p.q);
        Circle c = (Circle) window.items[1];
        assertEquals("300.0 310.0 50.0 -1.0", c.x + " " + c.y + " " + c.r + " " + c.q);
        Segment s = (Segment) window.items[2];
        assertEquals("400.0 100.0 600.0 120.0 3.0", s.x1 + " " + s.y1 + " " + s.x2 + " " + s.y2 + " " + s.q);
        String text = errors.toString();
        assertTrue(text.contains("Neisvestnyi type(square)"), text);
        assertTrue(text.contains("Error:radius must be positive"), text);
        assertTrue(text.contains("Error:segment can't be a point"), text);
    }

    @Test
    void minusNGivesNRandomCharges() throws Exception {
        // A negative count asks for that many random charges.
        assertEquals(3, open("-3\n").items.length);
        close();
        // about one random charge in 2100 is a ring too small to be made; among 20000 that all
        // but surely happens, and the slot must be filled all the same. The event thread waits,
        // so that these charges are never painted.
        CountDownLatch painting = new CountDownLatch(1);
        // This task holds the event thread on the latch, so any painting queued by the window
        // waits.
        SwingUtilities.invokeLater(() -> {
            try {
                painting.await();
            } catch (InterruptedException e) {
            }
        });
        try {
            for (Item item : open("-20000\n").items)
                assertNotNull(item);
        } finally {
            // Items are emptied before the latch is released, so a queued paint has nothing to
            // draw.
            window.items = new Item[0];
            painting.countDown();
        }
    }

    @Test
    void paintDrawsBackgroundChargesAndLines() throws Exception {
        open("2\npoint 300 200 1\npoint 300 500 -1\n");
        BufferedImage image = new BufferedImage(1024, 700, BufferedImage.TYPE_INT_RGB);
        // Painting runs on the event thread into an offscreen image the size of the window.
        SwingUtilities.invokeAndWait(() -> window.paint(image.getGraphics()));
        assertColour(PowerLineWindow.BACKGROUND_COLOR, image, 1000, 680);
        assertColour(PowerLineWindow.POSITIVE_COLOR, image, 300, 200);
        assertColour(PowerLineWindow.NEGATIVE_COLOR, image, 300, 500);
        // the lines that leave each charge away from the other, just outside the charge's dot
        assertColour(PowerLineWindow.LINES_COLOR, image, 300, 194);
        assertColour(PowerLineWindow.LINES_COLOR, image, 300, 506);
        // the line between them ends at the negative charge; a step taken on the charge itself
        // would have no direction and be drawn to the corner
        assertColour(PowerLineWindow.BACKGROUND_COLOR, image, 0, 0);
    }

    @Test
    void configTwoPicksTheLightScheme() throws Exception {
        // config.txt is written in the working directory and deleted in finally so later tests
        // keep the default scheme.
        Path config = Path.of("config.txt");
        Files.writeString(config, "2\n");
        System.setIn(new ByteArrayInputStream("1\npoint 100 100 1\n".getBytes()));
        try {
            PowerLineWindow.main(new String[0]);
        } finally {
            Files.delete(config);
        }
        // main returns nothing, so the window is found among the frames; isDisplayable skips
        // frames already disposed.
        for (Frame f : Frame.getFrames())
            if (f instanceof PowerLineWindow && f.isDisplayable())
                window = (PowerLineWindow) f;
        assertEquals(1, window.items.length);
        // The colours are static fields that main sets from the config value 2.
        assertEquals(Color.LIGHT_GRAY, PowerLineWindow.BACKGROUND_COLOR);
        assertEquals(Color.BLACK, PowerLineWindow.LINES_COLOR);
        assertEquals(Color.RED, PowerLineWindow.POSITIVE_COLOR);
        assertEquals(Color.GREEN, PowerLineWindow.NEGATIVE_COLOR);
    }

    private static void assertColour(Color expected, BufferedImage image, int x, int y) {
        // Alpha is masked off so only the RGB parts are compared.
        assertEquals(expected.getRGB() & 0xFFFFFF, image.getRGB(x, y) & 0xFFFFFF, "pixel " + x + "," + y);
    }
}
