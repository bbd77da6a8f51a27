// Stand-in for Votifier's vote.
package com.vexsoftware.votifier.model;

public record Vote(String getUsername, String getServiceName) {
}
