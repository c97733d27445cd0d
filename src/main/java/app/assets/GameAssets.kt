/*
 * Loads and owns the game's shared media. The constructor builds the texture atlases and bitmap
 * fonts directly, queues the sound files on an AssetManager and waits for them to finish, then
 * reads Spine skeletons from one atlas per character and adds animation mix timings. All of this
 * loading runs on the calling thread while the object is being built, so it must be created after
 * the libGDX application has started and a GL context exists. Callers read fonts, atlases,
 * skeletons and state data through public fields and get sounds through the getters. dispose()
 * releases every atlas, font and sound made here.
 */
package app.assets

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.assets.AssetDescriptor
import com.badlogic.gdx.assets.AssetErrorListener
import com.badlogic.gdx.assets.AssetManager
import com.badlogic.gdx.audio.Sound
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.BitmapFont
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.utils.Disposable
import com.esotericsoftware.spine.Animation
import com.esotericsoftware.spine.AnimationStateData
import com.esotericsoftware.spine.SkeletonData
import com.esotericsoftware.spine.SkeletonJson

class GameAssets : AssetErrorListener, Disposable {
    /**
     * Only the sounds go through this manager; fonts and atlases are built directly, so dispose()
     * has to release them one by one.
     */
    @JvmField var assets = AssetManager()
    @JvmField val screenWidth = Gdx.graphics.width.toFloat()
    /**
     * Both sizes feed scale, which is the mean of the width ratio to 1920 and the height ratio to
     * 1080. For example, a 1280x720 screen gives (0.667 + 0.667) * 0.5 = 0.667, and a 2560x1080
     * screen gives (1.333 + 1) * 0.5 = 1.167.
     */
    @JvmField val screenHeight = Gdx.graphics.height.toFloat()
    //ini atlas
    @JvmField var scale = (screenWidth/1920 + screenHeight/1080)*0.5f
    @JvmField var staticAtlas = TextureAtlas(Gdx.files.internal("static.atlas"))
    @JvmField var staticAnimAtlas = TextureAtlas(Gdx.files.internal("static_anim.atlas"))

    //fonts
    lateinit var font40: BitmapFont
    lateinit var fontLevel: BitmapFont
    lateinit var fontTime: BitmapFont
    lateinit var fontArial: BitmapFont
    lateinit var font32: BitmapFont
    lateinit var font38: BitmapFont

    //ini animation skeleton
    lateinit var kingWalkSkl:SkeletonData
    lateinit var kingWalkStateData:AnimationStateData
    lateinit var kingGhostSkl:SkeletonData
    lateinit var kingGhostStateData:AnimationStateData
    lateinit var assWalkSkl:SkeletonData
    lateinit var assWalkStateData:AnimationStateData
    lateinit var atlasPoisoner:TextureAtlas
    lateinit var poisonerSkl:SkeletonData
    lateinit var poisonerStateData:AnimationStateData
    lateinit var soldierSkl:SkeletonData
    lateinit var soldierStateData:AnimationStateData
    lateinit var tigerSkl:SkeletonData
    lateinit var tigerStateData:AnimationStateData
    lateinit var bomberSkl:SkeletonData
    lateinit var bomberStateData:AnimationStateData
    lateinit var loverSkl:SkeletonData
    /** The skeletons' other atlases, each kept before the local atlas takes the next. */
    private val skeletonAtlases = com.badlogic.gdx.utils.Array<TextureAtlas>()

    init {
        // Each font is read from a .fnt file and a matching .png with flip set to false, and its
        // color is set once here. A caller that changes a font's color changes it for every other
        // user of that font.
        font40 = BitmapFont(Gdx.files.internal("fonts/font-40.fnt"), Gdx.files.internal("fonts/font-40.png"), false).also {
            it.color = Color.CYAN
        }
        // fontLevel is the only font whose color is not set here, so it keeps the font's default
        // color.
        fontLevel = BitmapFont(Gdx.files.internal("fonts/font-level.fnt"), Gdx.files.internal("fonts/font-level.png"), false)
        fontTime = BitmapFont(Gdx.files.internal("fonts/font-time.fnt"), Gdx.files.internal("fonts/font-time.png"), false).also {
            it.color = Color.YELLOW
        }
        fontArial = BitmapFont(Gdx.files.internal("fonts/arial.fnt"), Gdx.files.internal("fonts/arial.png"), false).also {
            it.color = Color.WHITE
        }
        font32 = BitmapFont(Gdx.files.internal("fonts/font-32.fnt"), Gdx.files.internal("fonts/font-32.png"), false).also {
            it.color = Color.WHITE
        }
        font38 = BitmapFont(Gdx.files.internal("fonts/font-38.fnt"), Gdx.files.internal("fonts/font-38.png"), false).also {
            it.color = Color.WHITE
        }

        //sounds
        assets.load("sounds/hit_axe.mp3",Sound::class.java)
        // load only queues each path. The sounds cannot be fetched until finishLoading below has
        // run.
        assets.load("sounds/click.mp3",Sound::class.java)
        assets.load("sounds/failed.mp3",Sound::class.java)
        assets.load("sounds/failed2.mp3",Sound::class.java)
        assets.load("sounds/failed3.mp3",Sound::class.java)
        assets.load("sounds/catch.mp3",Sound::class.java)
        assets.load("sounds/catch_no_footstep.mp3",Sound::class.java)
        assets.load("sounds/huytsao.mp3",Sound::class.java)
        assets.load("sounds/knife.mp3",Sound::class.java)
        assets.load("sounds/kick.mp3",Sound::class.java)
        assets.load("sounds/cough.mp3",Sound::class.java)
        assets.load("sounds/whoosh.mp3",Sound::class.java)
        assets.load("sounds/switchscene.mp3",Sound::class.java)
        assets.load("sounds/scream.mp3",Sound::class.java)
        assets.load("sounds/hitground.mp3",Sound::class.java)
        assets.load("sounds/next_round.mp3",Sound::class.java)
        assets.load("sounds/dress_cloth.mp3",Sound::class.java)
        assets.load("sounds/get_crown.mp3",Sound::class.java)
        assets.load("sounds/falling.mp3",Sound::class.java)
        assets.load("sounds/hit_axe.mp3",Sound::class.java)
        assets.load("sounds/disappear.mp3",Sound::class.java)
        assets.load("sounds/fly_fast.mp3",Sound::class.java)
        assets.load("sounds/hit.mp3",Sound::class.java)
        assets.load("sounds/explore.mp3",Sound::class.java)
        assets.load("sounds/wedding1.mp3",Sound::class.java)
        assets.load("sounds/wedding2.mp3",Sound::class.java)
        assets.load("sounds/clapping.mp3",Sound::class.java)
        assets.load("sounds/hehe.mp3",Sound::class.java)
        assets.load("sounds/suprise.mp3",Sound::class.java)
        assets.load("sounds/drink.mp3",Sound::class.java)
        assets.load("sounds/break_glass.mp3",Sound::class.java)
        assets.load("sounds/moon_walk.mp3",Sound::class.java)
        assets.load("sounds/sontana.mp3",Sound::class.java)
        assets.load("sounds/allegro.mp3",Sound::class.java)
        assets.load("sounds/appassionato.mp3",Sound::class.java)
        // finishLoading blocks until every queued sound is loaded, so the getters can fetch their
        // sounds as soon as the constructor returns.
        assets.finishLoading()

        // A skeleton's attachments use regions from the atlas it was read with, so each atlas must
        // stay alive until dispose() and not be released earlier.
        var atlas = TextureAtlas(Gdx.files.internal("old_king_v2.atlas"))
        var skeletonJson = SkeletonJson(atlas)
        kingWalkSkl = skeletonJson.readSkeletonData(Gdx.files.internal("old_king_v2.json"))

        // With defaultMix at 0.2, any pair of animations without its own mix crossfades over 0.2
        // seconds. The eye pair below is set to 0.1 instead.
        kingWalkStateData = AnimationStateData(kingWalkSkl).apply {
            defaultMix = 0.2f
        }
        // setMix covers only one direction, so both the forward and reverse transitions are added
        // to make the eye animations blend both ways.
        kingWalkStateData.addTransition("eye_blink","eye_sign",0.1f)
        kingWalkStateData.addTransition("eye_sign","eye_blink",0.1f)

        // The atlas is stored before the variable is reused, because otherwise the only reference
        // to it would be lost and it could never be disposed.
        skeletonAtlases.add(atlas)
        atlas = TextureAtlas(Gdx.files.internal("ghosh.atlas"))
        skeletonJson = SkeletonJson(atlas)
        kingGhostSkl = skeletonJson.readSkeletonData(Gdx.files.internal("ghosh.json"))

        kingGhostStateData = AnimationStateData(kingGhostSkl).apply {
            defaultMix = 0.2f
        }

        skeletonAtlases.add(atlas)
        atlas = TextureAtlas(Gdx.files.internal("ass_walk.atlas"))
        skeletonJson = SkeletonJson(atlas)
        assWalkSkl = skeletonJson.readSkeletonData(Gdx.files.internal("ass_walk.json"))

        // No defaultMix is set here, so only the two listed transitions get a crossfade and all
        // other pairs keep the default mix value.
        assWalkStateData = AnimationStateData(assWalkSkl)
        // The walk to hand_up blend takes 1 second, which is twice as long as the way back.
        assWalkStateData.addTransition("walk","hand_up",1f)
        assWalkStateData.addTransition("hand_up","walk",0.5f)

        // This atlas is kept in its own field, the others in skeletonAtlases, so dispose() can
        // release it.
        atlasPoisoner = TextureAtlas(Gdx.files.internal("Poisoner.atlas"))
        val poisonerJson = SkeletonJson(atlasPoisoner)
        poisonerSkl = poisonerJson.readSkeletonData(Gdx.files.internal("Poisoner.json"))

        // A defaultMix of 0 makes the poisoner switch between animations with no crossfade.
        poisonerStateData = AnimationStateData(poisonerSkl).apply {
            defaultMix = 0f
        }

        skeletonAtlases.add(atlas)
        atlas = TextureAtlas(Gdx.files.internal("Soldier.atlas"))
        skeletonJson = SkeletonJson(atlas)
        soldierSkl = skeletonJson.readSkeletonData(Gdx.files.internal("Soldier.json"))

        // The three mixes follow the chain walk, hand_up, kill, walk_out_scene, one step at a
        // time. Reverse steps and skipped steps get no mix set here.
        soldierStateData = AnimationStateData(soldierSkl)
        soldierStateData.addTransition("kill","walk_out_scene",0.2f)
        soldierStateData.addTransition("hand_up","kill",0.2f)
        soldierStateData.addTransition("walk","hand_up",0.2f)

        skeletonAtlases.add(atlas)
        atlas = TextureAtlas(Gdx.files.internal("tiger.atlas"))
        skeletonJson = SkeletonJson(atlas)
        tigerSkl = skeletonJson.readSkeletonData(Gdx.files.internal("tiger.json"))

        tigerStateData = AnimationStateData(tigerSkl).apply {
            defaultMix = 0.2f
        }

        skeletonAtlases.add(atlas)
        atlas = TextureAtlas(Gdx.files.internal("bomber.atlas"))
        skeletonJson = SkeletonJson(atlas)
        bomberSkl = skeletonJson.readSkeletonData(Gdx.files.internal("bomber.json"))

        // Both transitions lead into arrest, from either hand_up or walk.
        bomberStateData = AnimationStateData(bomberSkl)
        bomberStateData.addTransition("hand_up","arrest",0.2f)
        bomberStateData.addTransition("walk","arrest",0.2f)

        skeletonAtlases.add(atlas)
        atlas = TextureAtlas(Gdx.files.internal("Lover.atlas"))
        skeletonJson = SkeletonJson(atlas)
        // Lover gets skeleton data but no AnimationStateData, so any mix for it has to be set up
        // by the code that uses it.
        loverSkl = skeletonJson.readSkeletonData(Gdx.files.internal("Lover.json"))
        // This last atlas is stored here because no later step would add it to the list.
        skeletonAtlases.add(atlas)

    }

    /**
     * Each getter fetches a sound already loaded by the constructor. The path must match a loaded
     * one exactly, because AssetManager.get throws for an asset that is not loaded.
     */
    fun getCatchSound(): Sound? = assets.get("sounds/catch.mp3", Sound::class.java)

    fun getHuytsaoSound(): Sound? = assets.get("sounds/huytsao.mp3", Sound::class.java)

    fun getWhooshSound(): Sound? = assets.get("sounds/whoosh.mp3", Sound::class.java)

    fun getKnifeSound(): Sound? = assets.get("sounds/knife.mp3", Sound::class.java)

    fun getHitGroundSound(): Sound? = assets.get("sounds/hitground.mp3", Sound::class.java)

    fun getScreamSound(): Sound? = assets.get("sounds/scream.mp3", Sound::class.java)

    fun getClickSound(): Sound? = assets.get("sounds/click.mp3", Sound::class.java)


    /**
     * Failures are swallowed here, so any load error that reaches this listener leaves no trace.
     */
    override fun error(asset: AssetDescriptor<*>, throwable: Throwable) {
        // Loading errors are ignored.
    }

    override fun dispose() {
        // Disposing the manager unloads all the sounds, so any Sound taken from the getters must
        // not be played afterwards.
        assets.dispose()
        font40.dispose()
        font32.dispose()
        font38.dispose()
        fontLevel.dispose()
        fontTime.dispose()
        fontArial.dispose()
        staticAtlas.dispose()
        staticAnimAtlas.dispose()
        atlasPoisoner.dispose()
        // This covers the atlases for the king, ghost, ass walk, soldier, tiger, bomber and lover
        // skeletons. Together with the separate poisoner atlas, every skeleton atlas is released.
        skeletonAtlases.forEach { it.dispose() }
    }

    /**
     * addTransition is an extension on AnimationStateData, so the calls in init read as methods on
     * each state data object.
     */
    companion object{
        /**
         * Sets the mix between both animations looked up by name. If either name is not found by
         * findAnimation, nothing is added and no error is raised, so a misspelled animation name
         * silently leaves no transition.
         */
        fun AnimationStateData.addTransition(
            from:String,
            to:String,
            duration: Float
        ) {
            // Both names are looked up in the skeleton data that this state data was built from,
            // so the names must be animation names in that skeleton's JSON.
            val fromAnimation:Animation? = skeletonData.findAnimation(from)
            val toAnimation:Animation? = skeletonData.findAnimation(to)
            if(fromAnimation != null && toAnimation != null){
                setMix(fromAnimation, toAnimation, duration)
            }
        }
    }
}
