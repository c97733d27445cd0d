package game.scene;

import app.assets.GameRenderer;
import app.dallefen.GameApp;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import q2.Animation;
import q2.AnimationState;
import q2.AnimationState.TrackEntry;
import q2.EventData;
import q2.Skeleton;
import q2.SkeletonData;
import q2.Skin;
import q2.Skin.SkinEntry;
import q2.Slot;
import r2.Attachment;

import java.util.Iterator;

/**
 * View of a PatrolEnemy in one of two skins. It draws a single region while leaving or drinking,
 * and the skeleton otherwise.
 */
public final class PoisonerActor extends Actor<PatrolEnemy>
{
	public Animation walkAnim;
	public Animation handUpAnim;
	public Animation giveDrinkAnim;

	public TextureAtlas.AtlasRegion drinkRegion;
	public String skinName;
	public TextureAtlas.AtlasRegion arrestSkinRegion;
	public TrackEntry drinkTrack;

	public PoisonerActor(GameRenderer game, PatrolEnemy govo)
	{
		super(game, govo);
		context = game;

		// useAltSkin selects skin 01 with the "_a" regions. Otherwise skin 02 with the "_b"
		// regions is used.
		if (govo.useAltSkin)
		{
			skinName = "poisoner_skin_01";
			arrestSkinRegion = GameApp.instance.assets.staticAnimAtlas.findRegion("p_arrest_skin_a");
			drinkRegion = GameApp.instance.assets.staticAnimAtlas.findRegion("p_drink_a");
		}
		else
		{
			skinName = "poisoner_skin_02";
			arrestSkinRegion = GameApp.instance.assets.staticAnimAtlas.findRegion("p_arrest_skin_b");
			drinkRegion = GameApp.instance.assets.staticAnimAtlas.findRegion("p_drink_b");
		}

		SkeletonData skl = GameApp.instance.assets.getPoisonerSkl();
		skeleton = new Skeleton(skl);
		// Starts drinkWidth to the left of zero on x, and 20 scaled units above
		// PatrolEnemy.SPAWN_Y.
		skeleton.m = -state.drinkWidth;
		skeleton.n = PatrolEnemy.SPAWN_Y + 20 * GameApp.instance.assets.scale;

		// Switch to the named skin, carrying over attachments of the previous skin
		Skin skin = skeleton.a.f(skinName);
		// An unknown skin name fails at construction instead of leaving the previous skin in
		// place.
		if (skin == null) throw new IllegalArgumentException("Skin not found: " + skinName);
		Skin oldSkin = skeleton.i;
		// Applying the skin that is already set changes nothing.
		if (skin != oldSkin)
		{
			if (oldSkin != null)
			{
				Object[] slots = skeleton.c.items;
				Iterator iterator = oldSkin.b.orderedItems().iterator();
				while (iterator.hasNext())
				{
					SkinEntry entry = (SkinEntry) iterator.next();
					int slotIndex = entry.a;
					Slot slot = (Slot) slots[slotIndex];
					// A slot is switched only when it matches the old skin's entry. The
					// replacement is looked up by the entry's slot index and name.
					if (slot.e == entry.c)
					{
						Attachment attachment = skin.a(slotIndex, entry.b);
						// If the new skin has no attachment under that name, the slot keeps its
						// current one.
						if (attachment != null) slot.a(attachment);
					}
				}
			}
			else
			{
				// With no previous skin, each slot's attachment name is looked up in the new skin
				// by slot index. Slots with no name are skipped.
				Array slots = skeleton.c;
				Object[] items = slots.items;
				int size = slots.size;
				for (int i = 0; i < size; i++)
				{
					Slot slot = (Slot) items[i];
					String attachmentName = slot.a.f;
					if (attachmentName != null)
					{
						Attachment attachment = skin.a(i, attachmentName);
						if (attachment != null) slot.a(attachment);
					}
				}
			}
			// The new skin is recorded only after every slot has been updated.
			skeleton.i = skin;
			skeleton.i();
		}

		skeleton.d();
		skeleton.k_3 = state.scale;
		skeleton.l = state.scale;

		walkAnim = GameApp.instance.assets.getPoisonerSkl().a("walk");
		handUpAnim = GameApp.instance.assets.getPoisonerSkl().a("hand_up");
		giveDrinkAnim = GameApp.instance.assets.getPoisonerSkl().a("give_drink");

		animState = new AnimationState(GameApp.instance.assets.poisonerStateData);
		// The walk loops on track 0 from the start.
		animState.j(0, walkAnim, true).o = 1;

		EventData giveEvent = GameApp.instance.assets.getPoisonerSkl().c("shake_hand");
		EventData blowEvent = GameApp.instance.assets.getPoisonerSkl().c("end_shake_hand");

		animState.b(new PoisonerAnimListener(this, giveEvent, blowEvent));
	}

	public final void draw(PolygonSpriteBatch batch)
	{
		// Entities that are not alive draw nothing.
		if (!state.alive) return;

		// leaving takes priority over drinking. Both replace the skeleton with one region.
		if (state.leaving)
		{
			batch.draw(arrestSkinRegion, state.position.x, state.position.y, state.skinWidth, state.skinHeight);
		}
		else if (state.drinking)
		{
			batch.draw(drinkRegion, state.position.x, state.position.y, state.drinkWidth, state.drinkHeight);
		}
		else
		{
			flags.a(batch, skeleton);
			// Restores standard alpha blending after the skeleton draw, so later batch draws are
			// unaffected.
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}
}
