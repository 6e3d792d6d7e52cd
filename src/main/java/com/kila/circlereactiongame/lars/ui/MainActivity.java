/*
 * Sets up the play screen: it applies the saved night mode, counts the launch, and creates a
 * GameState and BoardView from the stored level. The same state, preferences, finish overlay and
 * fade animation go to the touch and button listeners. The board's touch listener drives rounds,
 * and showFinish is the shared way to pause the board and bring up the finish overlay. Coins are
 * read from GameUiState and pushed to the coin text by updateCoins, which other screens reach
 * through ShopInterface. Billing and the consent update start last, once the views and preferences
 * they use exist.
 */
package com.kila.circlereactiongame.lars.ui;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.kila.circlereactiongame.lars.R;
import com.kila.circlereactiongame.lars.business.ShopInterface;
import com.kila.circlereactiongame.lars.business.boards.GameState;
import com.kila.circlereactiongame.lars.business.boards.LevelRules;

import app.billing.BillingController;
import app.board.BoardView;
import app.board.SwitchingUpdateListener;
import app.consent.RequestParameters;
import app.consent.core.ConsentComponent;
import app.consent.core.ConsentState;
import app.consent.core.LazyValue;
import app.events.EventTasks;
import app.game.touch.ActivityAction;
import app.game.touch.BoardSettingListener;
import app.game.touch.CoinSpendClickListener;
import app.game.touch.GameTouchListener;
import app.game.touch.HintButtonClickListener;
import app.game.touch.MultiActionClickListener;
import app.game.touch.PlayEndListener;
import app.game.touch.PurchaseResultHandler;
import app.preferences.GameUiState;
import app.ui.CoinShopFragment;
import app.ui.binding.GameControlsBinding;
import widgets.FadingView;

/** The start: builds the board, wires the controls and the shop, and starts the consent update. */
public class MainActivity extends AppCompatActivity implements ShopInterface {
    public BillingController billingController;
    public GameControlsBinding binding;
    public GameUiState prefs;
    public GameState game;
    public BoardView board;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved dark mode (0 light, 1 dark, 2 system) is applied before the views exist.
        int darkMode = getSharedPreferences("GLOBAL", MODE_PRIVATE).getInt("DARK_MODE_KEY", 2);
        // Maps the stored value to AppCompat modes: 0 gives MODE_NIGHT_NO (1), 1 gives
        // MODE_NIGHT_YES (2), anything else MODE_NIGHT_FOLLOW_SYSTEM (-1); it runs before
        // super.onCreate so the first inflation already uses it.
        AppCompatDelegate.setDefaultNightMode(darkMode == 0 ? 1 : darkMode == 1 ? 2 : -1);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_main, null, false);
        setContentView(binding.getRoot());
        prefs = new GameUiState(this);
        // Only a fresh start counts; a recreation after rotation brings a saved bundle and leaves
        // the counters alone.
        if (savedInstanceState == null) {
            SharedPreferences rater = getSharedPreferences("APPRATER", MODE_PRIVATE);
            rater.edit().putInt("TIMES_LAUNCHED_KEY", rater.getInt("TIMES_LAUNCHED_KEY", 0) + 1).apply();
            // The first launch time is written once and kept on every later launch.
            if (!rater.contains("FIRST_LAUNCH_DAY_KEY")) {
                rater.edit().putLong("FIRST_LAUNCH_DAY_KEY", System.currentTimeMillis()).apply();
            }
        }

        // Every start begins in level mode at the stored level.
        game = new GameState(new LevelRules(prefs.getLevel()));
        board = new BoardView(this, game);
        binding.container.addView(board, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ConstraintLayout finishLayout = binding.finishLayout;
        View continueButton = findViewById(R.id.continue_button);
        // One 400 ms animation from 0 to 1, fed to the continue button through
        // SwitchingUpdateListener; the same set goes to the touch, continue and collect listeners.
        AnimatorSet anim = new AnimatorSet();
        ValueAnimator fadeIn = ValueAnimator.ofFloat(0f, 1f);
        fadeIn.setDuration(400);
        fadeIn.addUpdateListener(new SwitchingUpdateListener(new FadingView(continueButton), 2));
        anim.play(fadeIn);

        board.setOnTouchListener(new GameTouchListener(board, game, prefs, this, finishLayout, anim, binding.coinText,
                binding.scoreText, binding.timeText, binding.titleText, binding.hintText));
        binding.toggleGroup.addOnButtonCheckedListener(new BoardSettingListener(game, prefs));
        // The settings listener is added first, so this initial check already reaches
        // BoardSettingListener.
        binding.toggleGroup.check(R.id.timer_radio);
        continueButton.setOnClickListener(new HintButtonClickListener(finishLayout, this, prefs, anim, board));
        findViewById(R.id.collect_button).setOnClickListener(
                new CoinSpendClickListener(finishLayout, game, prefs, binding.coinText, this, anim, board));
        // The second argument picks each control's action within the one MultiActionClickListener
        // class.
        binding.coinText.setOnClickListener(new MultiActionClickListener(board, 0, this));
        binding.leftButton.setOnClickListener(new MultiActionClickListener(board, 1, this));
        binding.actionText.setOnClickListener(new MultiActionClickListener(board, 2, this));
        binding.middleButton.setOnClickListener(new MultiActionClickListener(board, 3, this));
        binding.rightButton.setOnClickListener(new MultiActionClickListener(board, 4, this));

        // Binding both objects lets the layout observe the round and the preferences; updateCoins
        // then starts the first count animation from CoinTextView's base value.
        binding.setViewModel(game);
        binding.bindState(prefs);
        updateCoins();

        billingController = new BillingController(this,
                new ActivityAction(0, this, MainActivity.class, "queryPurchases", "queryPurchases()V", 0),
                new PurchaseResultHandler(2, this, MainActivity.class, "onPurchaseResult",
                        "onPurchaseResult(Ljava/lang/Object;Ljava/lang/String;)V"));
        ConsentState consentState = (ConsentState) ((LazyValue) ConsentComponent.from(this).consentState).get();
        // The update reports back through EventTasks, which holds the consent state; the error
        // callback is empty, so a failed update changes nothing here.
        consentState.requestConsentInfoUpdate(this, new RequestParameters(new RequestParameters(0)),
                new EventTasks(this, 0, consentState), error -> { });
    }

    /** Pauses board input and fades the finish overlay in; PlayEndListener then starts the animations. */
    public static void showFinish(BoardView playView, ConstraintLayout layout, AnimatorSet animations) {
        // Disabling the board first means taps during the 300 ms fade are dropped.
        playView.setEnabled(false);
        layout.setEnabled(true);
        layout.setVisibility(View.VISIBLE);
        Animation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(300);
        fadeIn.setAnimationListener(new PlayEndListener(playView, animations));
        layout.startAnimation(fadeIn);
    }

    /** Opens the coin shop, where a rewarded ad can be watched. */
    public void showRewardedAd() {
        // The shop replaces the whole content area and goes on the back stack, so Back returns to
        // the board.
        getSupportFragmentManager().beginTransaction()
                .setReorderingAllowed(true)
                .replace(android.R.id.content, CoinShopFragment.class, null)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void updateCoins() {
        // Reads the count from preferences each time, so any code that changed the stored coins
        // only has to call this to catch up.
        binding.coinText.setCoins(prefs.getCoins());
    }

    /** The dot's timer restarts itself at every turn, so it is cancelled with the activity. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        board.getTimer().cancel();
    }
}
