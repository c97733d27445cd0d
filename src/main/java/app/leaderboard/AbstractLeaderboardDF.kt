package app.leaderboard

/** The rank board dialog, under the name the rank updates use. */
typealias AbstractLeaderboardDF = app.dialog.RankDialog
