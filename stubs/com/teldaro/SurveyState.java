// Stand-in for the TeldaRo survey SDK's survey state, which no registry serves.
package com.teldaro;

/**
 * What tracking an event left: a survey waiting to be presented, or none.
 */
public enum SurveyState {
    PENDING,
    NONE
}
