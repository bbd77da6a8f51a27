// Stand-in for Votifier's event, fired for each vote.
package com.vexsoftware.votifier.model;

public record VotifierEvent(Vote getVote) {
}
