// Stand-in for the AppLovin MAX SDK: nothing ever loads or is ready, and no callback fires.
package com.applovin.mediation;

public interface MaxReward {
}
