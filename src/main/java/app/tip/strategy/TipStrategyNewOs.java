package app.tip.strategy;

import app.tip.TipStrategy;

/**
 * Android 8 and later: the application overlay window.
 */
public class TipStrategyNewOs extends TipStrategy {
}
