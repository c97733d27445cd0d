/*
 * Unlock notice for a weapon. onCreate picks the knife image and speed-bonus text from
 * weaponLevel, and the close icon goes to DialogClickListener. Levels 2 and 4 are the values
 * CountdownHandler passes to showKnifeUnlocked for the gold and dragon knives.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import app.binding.ImageTitleBindingBase
import com.lorvelia.murderking.GameActivity
import com.lorvelia.murderking.R
import app.dallefen.CrashReporter
import androidx.core.content.ContextCompat
import ui.DialogSizer

class WeaponUnlockedDialog(
    activity: GameActivity,
    weaponLevel: Int,
    listener: CrashReporter
) :
    BaseBindingDialog<ImageTitleBindingBase>(activity, 0) {
    val weaponLevel: Int
    /**
     * Kept only as a WeaponListener, an interface with no members.
     */
    val listener: WeaponListener

    interface WeaponListener
    init {
        this.weaponLevel = weaponLevel
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DialogSizer.setSize(this, 40, 70)
        binding.closeImage.setOnClickListener(DialogClickListener(this, 1))
        // Level 2 is the gold knife (+30%), 3 the legend knife (+20%) and 4 the dragon knife
        // (+50%). Any other level leaves the layout's own image and title.
        if (weaponLevel == 2) {
            binding.weaponImage.background = ContextCompat.getDrawable(
                getContext(),
                R.drawable.gold_knife
            )
            binding.titleText.text = "+30% speed"
        } else if (weaponLevel == 3) {
            binding.weaponImage.background = ContextCompat.getDrawable(
                getContext(),
                R.drawable.legend_knife
            )
            binding.titleText.text = "+20% speed"
        } else if (weaponLevel == 4) {
            binding.weaponImage.background = ContextCompat.getDrawable(
                getContext(),
                R.drawable.dragon_knife
            )
            binding.titleText.text = "+50% speed"
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.weapon_unlocked_dialog
    }

    companion object {
        const val defaultTheme = 0x00
    }
}
