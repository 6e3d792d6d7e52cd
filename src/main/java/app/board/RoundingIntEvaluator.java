package app.board;

import android.animation.TypeEvaluator;

/**
 * This evaluator can be used to perform type interpolation between int values.
 */
public final class RoundingIntEvaluator implements TypeEvaluator {

  @Override
public Object evaluate(float fraction, Object startValue, Object endValue) {
    int startInt = (Integer) startValue;
    int endInt = (Integer) endValue;
    // Example: fraction 0.5 between 10 and 15 gives 12.5, which Math.round turns into 13.
    float result = startInt + (fraction * (endInt - startInt));
    // Math.round would quietly turn NaN into 0.
    if (Float.isNaN(result)) {
      throw new IllegalArgumentException("Cannot round NaN value.");
    }
    return Math.round(result);
  }
}
