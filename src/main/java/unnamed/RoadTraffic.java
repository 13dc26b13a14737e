/*
 * Draws an animated road background. vehicles holds eight AnimatedSprites, indexed by row. movers
 * holds ScrollItems whose row picks the sprite and whose x advances by speed on each paint. Each
 * paint may spawn one random mover, then moves, draws and removes the movers that have left the
 * screen. resetVehicles stops every sprite's animation.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class RoadTraffic implements Widget
{

	/**
	 * A mover's row is used as the index into this vector; spawns use rows 0–6.
	 */
	Vector vehicles;

	private Vector movers = new Vector();
	public boolean spawning;

	public RoadTraffic()
	{
        this.vehicles = new Vector();

		// Sprites 0 and 7 are not started here, unlike sprites 1–6.
		vehicles.addElement(new AnimatedSprite("van_1.png", 2, true, 4f, 0, 0));
        vehicles.addElement(new AnimatedSprite("van_2.png", 2, true, 4f, 0, 0));
        ((AnimatedSprite)vehicles.elementAt(1)).start();
        
        vehicles.addElement(new AnimatedSprite("vw_1.png", 2, true, 4f, 0, 0));
        ((AnimatedSprite)vehicles.elementAt(2)).start();
        
        vehicles.addElement(new AnimatedSprite("vw_2.png", 2, true, 4f, 0, 0));
        ((AnimatedSprite)vehicles.elementAt(3)).start();
        
        vehicles.addElement(new AnimatedSprite("speed_1.png", 2, true, 4f, 0, 0));
        ((AnimatedSprite)vehicles.elementAt(4)).start();
        vehicles.addElement(new AnimatedSprite("speed_2.png", 2, true, 4f, 0, 0));
        ((AnimatedSprite)vehicles.elementAt(5)).start();
        vehicles.addElement(new AnimatedSprite("speed_3.png", 2, true, 4f, 0, 0));
        ((AnimatedSprite)vehicles.elementAt(6)).start();
        
        vehicles.addElement(new AnimatedSprite("vw_2.png", 2, true, 4f, 0, 0));
       
		spawning = true;
	}

	public final void setFocused(final boolean f)
	{
	}

	public final void addMover(double speed, int row)
	{
		// The speed is added to the mover's x on every paint; the sign sets the direction of
		// travel.
		movers.addElement(new ScrollItem(this, speed, row));
	}

	public final void addMoverAt(double speed, int row, int y)
	{
		movers.addElement(new ScrollItem(this, 0, 7, 190));
	}

	public final int handleKey(final int i)
	{
		return 0;
	}

	public final void paint(final Graphics g)
	{
		final Random rand = new Random();

		// Each paint has roughly a 1 in 50 chance of spawning a mover.
		if (spawning && rand.nextInt(50) == 0)
		{
			//try to spawn object
			ScrollItem spawn = new ScrollItem(this, -3f, 0);

			final Random pick = new Random();
			

			// nextInt(20000) - 10000 ranges from -10000 to 9999, so offset lies in [-1.0, 0.9999];
			// for example, 15000 gives 0.5.
			double offset = (pick.nextInt(20000) - 10000) / 10000.0;
			// Cases 0–8 give positive base speeds and cases 9–17 mirror them with negative ones.
			// Since nextInt(18) only returns 0–17, the default spawn created above is always
			// replaced.
			switch (pick.nextInt(18))
			{
				case 0:
					spawn = new ScrollItem(this, 3f + offset, 0);
					break;
				case 1:
					spawn = new ScrollItem(this, 3f + offset, 1);
					break;
				case 2:
					spawn = new ScrollItem(this, 5f + offset, 2);
					break;
				case 3:
					spawn = new ScrollItem(this, 5f + offset, 3);
					break;
				case 4:
					spawn = new ScrollItem(this, 6f + offset, 2);
					break;
				case 5:
					spawn = new ScrollItem(this, 6f + offset, 3);
					break;
				case 6:
					spawn = new ScrollItem(this, 7f + offset, 4);
					break;
				case 7:
					spawn = new ScrollItem(this, 7f + offset, 5);
					break;
				case 8:
					spawn = new ScrollItem(this, 8f + offset, 6);
					break;
				case 9:
					spawn = new ScrollItem(this, -3f + offset, 0);
					break;
				case 10:
					spawn = new ScrollItem(this, -3f + offset, 1);
					break;
				case 11:
					spawn = new ScrollItem(this, -5f + offset, 2);
					break;
				case 12:
					spawn = new ScrollItem(this, -5f + offset, 3);
					break;
				case 13:
					spawn = new ScrollItem(this, -6f + offset, 2);
					break;
				case 14:
					spawn = new ScrollItem(this, -6f + offset, 3);
					break;
				case 15:
					spawn = new ScrollItem(this, -7f + offset, 4);
					break;
				case 16:
					spawn = new ScrollItem(this, -7f + offset, 5);
					break;
				case 17:
					spawn = new ScrollItem(this, -8f + offset, 6);
					break;
			}
				movers.addElement(spawn);

		}
		
		// Iterating backwards keeps removeElementAt from skipping the next mover.
		for (int i = movers.size() -1; i >= 0; i--)
		{
        
			AnimatedSprite vehicle = (AnimatedSprite)vehicles.elementAt( ((ScrollItem)movers.elementAt(i)).row);
			
			((ScrollItem)movers.elementAt(i)).x += ((ScrollItem)movers.elementAt(i)).speed;

			double x = ((ScrollItem)movers.elementAt(i)).x;

			// Each mover's x is truncated to int only for drawing; its fractional part is kept.
			vehicle.drawFrame(g,  (int)x, (int)((ScrollItem)movers.elementAt(i)).y, ((ScrollItem)movers.elementAt(i)).direction);
		

			// Every row uses the width of sprite 0's first frame as the off-screen threshold on
			// the left; the right edge is x = 240.
			if (x < -((AnimatedSprite)vehicles.elementAt(0)).frames[0].getWidth() || x > 240)
			{
				movers.removeElementAt(i);
			}
		}
        

	}

	/**
	 * Stops every non-null sprite's animation; both setup screens call this from reset.
	 */
	public final void resetVehicles()
	{
			for (int i = 0; i < vehicles.size(); i++)
			{
				if (vehicles.elementAt(i) != null)
				{
					((AnimatedSprite)vehicles.elementAt(i)).running 
						= false;
				}
			}		
	}
}
