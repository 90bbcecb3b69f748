/*
 * Popup that shows one illustration described by a PictureData passed in the fragment arguments.
 * newInstance stores the data in a Bundle and onCreate reads it back. onViewCreated then builds a
 * JPG path from its format, id, security and version, and loads it through ImageHandler into the
 * image view with no fade.
 */
package com.lanvavel.moonlight.fragments.journal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.databinding.FragmentIllustrationBinding
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.models.entities.PictureData
import com.lanvavel.moonlight.utils.ImageHandler

class MenuJournalIllustrationFragment : CommonPopup() {

    companion object {
        const val PICTURE_DATA = "PICTURE_DATA"
        fun newInstance(pictureData: PictureData): MenuJournalIllustrationFragment {
            return MenuJournalIllustrationFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(PICTURE_DATA, pictureData)
                }
            }
        }
    }

    private lateinit var mBinding: FragmentIllustrationBinding

    /**
     * Stays null when the fragment was created without the PICTURE_DATA argument, and in that case
     * nothing is loaded.
     */
    private var pictureData: PictureData? = null

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentIllustrationBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pictureData = arguments?.getParcelable(PICTURE_DATA)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without picture data the image view is left empty. clearAnimation cancels any animation
        // still set on the view before the new load.
        val data = pictureData ?: return
        mBinding.illuImg.clearAnimation()
        ImageHandler.getSharedInstance(context!!)
                .load(ImageHandler.formatedJPG(
                        ImageHandler.ImageMLType.PICTURE,
                        "web/normal",
                        data.format,
                        data.id,
                        data.security,
                        data.version
                )).noFade().into(mBinding.illuImg)
    }

}
