/*
 * Shows a three-page about screen in a ViewPager2 with a tab indicator, a quiz on the middle page,
 * and buttons that jump to the intro, share a link, or open help and contact dialogs. onCreate
 * inflates the binding, wires the pager's own controls, fills the adapter, and registers
 * page-change and back-press callbacks that are given this activity. Quiz answers arrive through
 * onAnswerSelected and set one flag per answer. onDestroy turns the flags into an analytics event
 * and then releases the binding.
 */
package com.app.tgtg.activities.main.fragments.manufacturers.about

import app.manufacturer.about.AboutBackPressedCallback
import app.manufacturer.about.AboutPageChangeCallback
import app.manufacturer.about.AboutPagerAdapter
import app.manufacturer.about.AboutQuizCallback
import com.app.tgtg.activities.BaseActivity
import app.manufacturer.about.FirstAboutFragment
import app.manufacturer.about.QuizAboutFragment
import app.manufacturer.about.ThirdAboutFragment
import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.app.tgtg.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.AboutPagerBinding
import app.bottomsheet.MultiClickListener
import androidx.core.view.isVisible as visible
import app.ui.util.ViewUtils

class ManufacturerAboutActivity : BaseActivity(), AboutQuizCallback {
	var binding: AboutPagerBinding? = null
	var showIntro = true
	/**
	 * One flag per quiz answer, indexed 0 to 4; onAnswerSelected writes them and onDestroy reads
	 * them to build the analytics payload.
	 */
	private val buttonVisibility: Array<Boolean> = Array(5) { false }
	lateinit var tracker: EventTrackingManager
	private lateinit var onPageChangeCallback: AboutPageChangeCallback

	companion object {
		const val INITIAL_INDEX = 0
	}

	/**
	 * Keeps only the latest result for each answer, so a repeat selection overwrites it; an index
	 * outside 0..4 throws ArrayIndexOutOfBoundsException.
	 */
	override fun onAnswerSelected(answerIndex: Int, correct: Boolean) {
		buttonVisibility[answerIndex] = correct
	}

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = AboutPagerBinding.inflate(layoutInflater)

		setContentView(binding!!.root)

		val window = this.window
		ViewUtils.setWindowColor(window, this, R.color.neutral_10)

		initLayout()
		val adapter = AboutPagerAdapter(this)
		val introFragment = FirstAboutFragment()
		val willTeFragment = QuizAboutFragment()

		// Insertion order sets page order: intro at 0, quiz at 1 and the third page at 2, so
		// INITIAL_INDEX opens the intro.
		adapter.items.add(introFragment)
		adapter.items.add(willTeFragment)
		adapter.items.add(ThirdAboutFragment())
		binding!!.aboutViewPager.adapter = adapter
		binding!!.aboutViewPager.currentItem = INITIAL_INDEX
		// The empty lambda leaves tab titles unset, so the tabs only mark the current page in step
		// with the pager.
		TabLayoutMediator(
			binding!!.aboutTabLayout, binding!!.aboutViewPager
		) { tab: TabLayout.Tab?, position: Int ->
		}.attach()

		binding!!.aboutIntroButton.setOnClickListener {
			binding!!.aboutViewPager.currentItem = INITIAL_INDEX
			showIntro = true
		}
		binding!!.aboutShareButton.setOnClickListener {
			val manufURL = getString(R.string.TGTG_MANUF_URL)
			// The shared text is the share title, a colon and a space, then the manufacturer URL
			// from resources with this query parameter appended.
			val extraParam = "?m=account_about_about"
			val fullURL = "${manufURL}${extraParam}"
			val shareTitle = getString(R.string.intent_share_title) + ": "
			val intent = Intent().apply {
				action = Intent.ACTION_SEND
				putExtra(Intent.EXTRA_TEXT, shareTitle + fullURL)
				type = "text/plain"
			}
			this.startActivity(Intent.createChooser(intent, resources.getString(R.string.label_share_to)))
		}
		binding!!.aboutHelpButton.setOnClickListener {
			BottomDialogHelp.create()
		}
		binding!!.aboutContactButton.setOnClickListener {
			BottomDialogContact.create()
		}

		// Kept in a field so onDestroy can unregister the same instance.
		onPageChangeCallback = AboutPageChangeCallback(this).also {
			binding!!.aboutViewPager.registerOnPageChangeCallback(it)
		}
		// This overload ties the callback to the activity's lifecycle, so it handles back presses
		// only while the activity is at least started.
		onBackPressedDispatcher.addCallback(this, AboutBackPressedCallback(this))
		with(this.window) {
			addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
			statusBarColor = ContextCompat.getColor(
				this@ManufacturerAboutActivity, R.color.beige_10
			)
		}

	}

	override fun onDestroy() {
		// Maps each true flag to its answer label and drops the rest; flags set at 1 and 3 give a
		// two-item list of the button1 and button3_v2 labels, and no flags give an empty list.
		val answerArray = arrayOf(
			if (buttonVisibility[0]) getString(R.string.mnu_about2_button0) else "",
			if (buttonVisibility[1]) getString(R.string.mnu_about2_button1) else "",
			if (buttonVisibility[2]) getString(R.string.mnu_about2_button2) else "",
			if (buttonVisibility[3]) getString(R.string.mnu_about2_button3_v2) else "",
			if (buttonVisibility[4]) getString(R.string.mnu_about2_button4) else ""
		).filter { it.isNotEmpty() }
		// Logged on every destroy, including a recreation after a configuration change; the new
		// instance starts with all flags false.
		EventTrackingManager.logEventInternal(
			AnalyticsEvent.ACTION_ANSWER_DELIVERY_QUIZ, mapOf("Answers" to answerArray)
		)

		super.onDestroy()

		// Unregistering reads binding, so it has to run before binding is set to null below.
		binding!!.aboutViewPager.unregisterOnPageChangeCallback(
			onPageChangeCallback
		)
		binding = null
	}

	/**
	 * The pager's own buttons: next steps one page on, back steps one page back (or closes the
	 * screen on the first page), and skip and "got it" close the screen.
	 */
	private fun initLayout() {
		val binding = binding!!
		binding.btnNext.setOnClickListener(MultiClickListener(7, this))
		binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
		binding.btnGotIt.setOnClickListener { finish() }
		binding.ivSkip.setOnClickListener { finish() }
		binding.btnBack.visible = false
		binding.btnGotIt.visible = false
	}
}
