package app.tip.strategy;

import app.tip.TipStrategy;

/**
 * Any other system: the default overlay window.
 */
public class TipStrategyFallback extends TipStrategy {
}
