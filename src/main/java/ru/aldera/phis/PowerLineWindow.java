/*
 * Reads charges from standard input, or makes random ones, and draws their electric field lines in
 * a window. main loads a colour scheme from config.txt into the static colour fields before the
 * window is built, since draw and paint read those fields. paint walks each item's start dots and
 * steps along the summed tension of all items. A line ends when it loops, leaves the window or
 * hits a stopping item.
 */
package ru.aldera.phis;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.io.FileReader;
import java.io.PrintWriter;
import java.util.Random;
import java.util.Scanner;
import java.util.TreeSet;

import javax.swing.JFrame;

public class PowerLineWindow extends JFrame {
	private static final long serialVersionUID = 4212417601566276021L;
	/**
	 * Делитель шага при рисовании силовой линии
	 */
	public static final double POINTS_PER_KULON = 1;

	/**
	 * Электрическая постоянная в Нь*M^2/(Кл ^ 2)
	 */
	public static final double K = 9E09;

	/**
	 * Эпсиолон, при достежении которго точки совпадают
	 */
	public static final double EPS = 0.5;

	public static final double SPEED_KOEF = 1;

	public static final boolean DEBUG = false;

	/**
	 * Цвета
	 */
	// TODO: сделать нормальные цвета
	public static Color BACKGROUND_COLOR = Color.BLACK;
	public static Color LINES_COLOR = Color.GREEN;
	public static Color POSITIVE_COLOR = Color.PINK;
	public static Color NEGATIVE_COLOR = Color.YELLOW;
	public static Color TEXT_COLOR = Color.RED;

	/**
	 * хранит заряды
	 */

	Item[] items;

	Random rand;

	/**
	 * рисует все
	 */
	@Override
	public void paint(Graphics g) {
		g.setFont(new Font("Serif", Font.BOLD, 30));
		g.setColor(BACKGROUND_COLOR);
		// @TODO перед 1 может быть ошибки
		g.fillRect(0, 0, getSize().width - 1, getSize().height - 1);
		g.setColor(LINES_COLOR);
		for (int i = 0; i < items.length; i++)
			items[i].draw(g);

		g.setColor(LINES_COLOR);
		for (int i = 0; i < items.length; i++) {

			// Rewinds the item's start dots so that each repaint traces the same lines.
			items[i].reset();
			// Lines move away from their source. tension points toward positive charge, so
			// positive sources step against it (-1) and negative sources step along it (+1).
			int direction = (items[i].isNegate()) ? 1 : -1;

			Dot d = items[i].next();
			while (items[i].hasNext()) {

				// A fresh set is made for each line, so different lines may cross. Only a line
				// revisiting its own dots, within EPS on both axes, counts.
				TreeSet<Dot> passed = new TreeSet<Dot>();

				// линия обрывается, если вернулась в уже пройденную точку
				while (!passed.contains(d)) {
					passed.add(d);
					Vector dv = new Vector(0, 0);
					for (int j = 0; j < items.length; j++)
						dv = dv.add(items[j].tension(d));
					// The step is dv divided by POINTS_PER_KULON times dv.abs(), so its size does
					// not grow with field strength.
					Dot newDot = d.add(dv.mul(direction * (1 / (POINTS_PER_KULON * dv
							.abs()))));
					g.drawLine((int) d.x, (int) d.y, (int) newDot.x,
							(int) newDot.y);
					d = newDot;

					if (d.x < 0 || d.x > getWidth() || d.y < 0
							|| d.y > getHeight())
						break;

					// линия обрывается на заряде, который её останавливает
					boolean stop = false;
					for (int j = 0; j < items.length; j++)
						stop |= items[j].isStop(d);
					if (stop)
						break;

				}
				// Takes the next start dot; the outer loop ends once hasNext reports that the
				// item's dots are used up.
				d = items[i].next();
			}

		}

		// Draws the charges again so they appear on top of the lines.
		for (int i = 0; i < items.length; i++) {
			items[i].draw(g);
		}
	}

	/**
	 * Кстр эта функция для самодонтроля
	 * 
	 * @see {@link ru.aldera.phis.Assert}
	 * @deprecated
	 * 
	 */
	@Deprecated
	public PowerLineWindow() {
		super();
		Assert.get(true, "ERROR Main() was starter");
	}

	public PowerLineWindow(String title, int width, int height) {
		// создание окна
		super(title);
		rand = new Random();

		PrintWriter pw = new PrintWriter(System.out);
		pw.println("Power Line");
		pw.println("Copyright (C) 2006 Jane Doe");
		pw
				.println("This program is free software; you can redistribute it and/or modify\n"
						+ "it under the terms of the GNU General Public License as published by\n"
						+ "the Free Software Foundation; either version 2 of the License, or\n"
						+ "(at your option) any later version.\n"
						+ "This program is distributed in the hope that it will be useful,\n"
						+ "but WITHOUT ANY WARRANTY; without even the implied warranty of\n"
						+ "MERCHANTABILITY or FITNESS FOR A PARTICULAR PURPOSE.  See the\n"
						+ "GNU General Public License for more details.\n" + "\n");

		pw
				.println("Enter number of charge and (x,y,q) of each charge");
		pw.flush();

		Scanner scanner = new Scanner(System.in);

		// A positive count means explicit items follow, each as a type word and its numbers, e.g.
		// "point 100 200 5" or "circle 500 350 50 -3".
		int count = scanner.nextInt();
		if (count > 0) {
			items = new Item[count];
			for (int i = 0; i < items.length; i++) {
				String type = scanner.next();
				try {
					if (type.equals("point")) {
						items[i] = new Point(scanner.nextDouble(), scanner
								.nextDouble(), scanner.nextDouble());
					} else if (type.equals("segment")) {
						items[i] = new Segment(scanner.nextDouble(), scanner
								.nextDouble(), scanner.nextDouble(), scanner
								.nextDouble(), scanner.nextDouble());
					} else if (type.equals("circle")) {
						items[i] = new Circle(scanner.nextDouble(), scanner
								.nextDouble(), scanner.nextDouble(), scanner
								.nextDouble());
					} else {
						System.err
								.println("Neisvestnyi type(" + type
										+ "): canbe point, segment or circle");
						// Unknown types and rejected parameters retry the same slot, so exactly
						// count valid items are read.
						i--;
					}
				} catch (ItemWrongParameterException e) {
					i--;
					System.err.println("Error:" + e.getMessage());
				}
			}
		} else {
			// случайные заряды: -N задаёт их количество, 0 - случайное количество
			int countItem = -count;
			// A count of zero gives 0 to 49 random items; -N gives N items.
			items = new Item[countItem == 0 ? rand.nextInt(50) : countItem];
			for (int i = 0; i < items.length; i++)
				try {
					// Each kind has a one-in-three chance. Positions fall within 1024x768 and
					// charges within [-20, 20).
					if (rand.nextInt(3) == 0) // 1 из 3 что точка
						items[i] = new Point(rand.nextDouble() * 1024, rand
								.nextDouble() * 768, (rand.nextDouble() - 0.5) * 40);
					else if (rand.nextBoolean())
						items[i] = new Segment(rand.nextDouble() * 1024, rand
								.nextDouble() * 768,
								rand.nextDouble() * 1024, rand.nextDouble()
										* 768, (rand.nextDouble() - 0.5) * 40);
					else
						items[i] = new Circle(rand.nextDouble() * 1024, rand
								.nextDouble() * 768, rand.nextDouble() * 350, (rand
								.nextDouble() - 0.5) * 40);
				} catch (ItemWrongParameterException e) {
					// A rejected random item, such as a circle with radius under 0.5, is
					// regenerated in the same slot.
					i--;
					e.printStackTrace();
				}
		}

		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(width, height);
		// The window is shown only after items is filled, since paint reads it.
		setVisible(true);

	}

	/**
	 * открывающий метод
	 */
	public static void main(String args[]) {
		{
			// Загружаем конфиг:
			try (Scanner s = new Scanner(new FileReader("config.txt"))) {
				// 1 selects the dark scheme and 2 the light one. Other values, a missing file or
				// unreadable content leave the defaults in place.
				int t = s.nextInt();
				if (t == 1) {
					// Тёмно-Зеленый
					BACKGROUND_COLOR = Color.BLACK;
					LINES_COLOR = Color.GREEN;
					POSITIVE_COLOR = Color.PINK;
					NEGATIVE_COLOR = Color.YELLOW;
					TEXT_COLOR = Color.RED;
				} else if (t == 2) {
					BACKGROUND_COLOR = Color.LIGHT_GRAY;
					LINES_COLOR = Color.BLACK;
					POSITIVE_COLOR = Color.RED;
					NEGATIVE_COLOR = Color.GREEN;
					TEXT_COLOR = Color.YELLOW;
				}
			} catch (Exception e) {
			}

		}
		new PowerLineWindow("Power Line", 1024, 700);

	}

}
