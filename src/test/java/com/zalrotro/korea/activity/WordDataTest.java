/*
 * Checks word lookup in the installed word data. A word's starting slot comes from
 * GameUtils.wordIndex. find then follows the voca.idx chain until the stored word matches or the
 * link field is 0. The matched record, offset and wrapped, selects a dictionary entry that holds
 * four meanings per word.
 */
package com.zalrotro.korea.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalrotro.korea.utils.GameUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordDataTest {

	private int steps;

	/** The record of a word, following its voca.idx chain 13 slots at a time; -1 when absent. Sets steps. */
	private int find(String word) {
		int slot = GameUtils.wordIndex(word);
		// At most 10 probes. steps counts how many links were followed before the match.
		for (steps = 0; steps < 10; steps++, slot += 13) {
			int[] entry = GameUtils.readVocaIndex(slot);
			if (GameUtils.readVocaWord(entry[0]).equals(word)) return entry[0];
			// A zero second field ends the chain, so an absent word costs no more probes.
			if (entry[1] == 0) return -1;
		}
		return -1;
	}

	@Test
	public void wordsOfEachLengthAreFoundWithTheirFourMeanings() {
		TestSupport.installWordData();
		for (String word : new String[] {"an", "cat", "lion", "apple"}) {
			int record = find(word);
			assertTrue(word, record > 2);
			assertEquals(word, 0, steps);
			for (int kind = 0; kind < 4; kind++) {
				// As the "cat" values below show, kind 0 is an English gloss, and kinds 1 to 3 are
				// Korean, Chinese and Japanese.
				assertTrue(word + kind, GameUtils.readDictWord((record + 14175) % 50000, kind).length() > 0);
			}
		}
		int cat = find("cat");
		assertEquals("a small furry pet", GameUtils.readDictWord((cat + 14175) % 50000, 0));
		assertEquals("고양이", GameUtils.readDictWord((cat + 14175) % 50000, 1));
		assertEquals("猫", GameUtils.readDictWord((cat + 14175) % 50000, 2));
		assertEquals("猫(ねこ)", GameUtils.readDictWord((cat + 14175) % 50000, 3));

		assertTrue(find("wild") > 2);
		// "wild" needs one step: its first slot holds another word, so the match is 13 slots
		// further on.
		assertEquals(1, steps);
		assertEquals(-1, find("zzz"));
		assertEquals(-1, find("qat"));
	}
}
