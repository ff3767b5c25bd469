/**
 * Reorders the linked LineNode list of a ReflowContext when built, then iterates over the result.
 * The constructor logs each node's flags, then walks the list calling advanceAndReflow, which may
 * detach the nodes after a node and reinsert them at the head or behind an anchor that findAnchor
 * picks from block positions. An exception at a node is logged and the walk moves on to node.next.
 * next then returns nodes from the new first node, and remove does nothing.
 */
public final class ReflowIterator implements SimpleIterator {

    private final ReflowContext list;

    private LineNode current;

    public ReflowIterator(ReflowContext l) {
        
        this.list = l;
        current = null;
        
        LineNode node = ReflowContext.getFirst(list);
        ReflowContext.getLogger().debug("*************************");
        while(node != null) {
            String J = node.justified ? "J" : " "; 
            String P = node.paragraph ? "P" : " "; 
            
            ReflowContext.getLogger().debug(J+P+" : "+node.block);
            node = node.next;
        }
        ReflowContext.getLogger().debug("*************************");
        
        node = ReflowContext.getFirst(list);
        while(node != null) {
            try {
                // Returns the node to visit next; null ends the walk.
                node = advanceAndReflow(node);
            } catch(Exception e) {
                ReflowContext.getLogger().debug("Reflow exception ocured : "+e.getMessage());
                node = node.next;
            }
        }
        
        // Read again because reflow may have changed the first node.
        current = ReflowContext.getFirst(list);
    }

    private LineNode advanceAndReflow(LineNode node) {
        
        Block last = node.block;

        LineNode next = node.next;

        if(next == null) {
            return null;
        }

        // Only a following node marked justified or paragraph may be moved.
        if(!next.justified && !next.paragraph) {
            return next;
        }
        
        Block piggyback = next.block;
        LineNode prev = null;
        
        float lastX = last.x;
        float lastY = last.y;
        
        float pigX = piggyback.x;
        float pigY = piggyback.y; 
   
        // With align 0 the test uses the right edge of the last block.
        if(node.align == 0) {
        	lastX += last.getWidth();
        }
        
        // A move is tried when the following block is not above the last one and starts left of
        // lastX.
        if(!next.reflowed && lastY <= pigY && lastX > pigX) {
            prev = findAnchor(next);
           
	        ReflowContext.getLogger().debug(
	                "Last  position ["+(last instanceof TextBlock?((TextBlock) last).getText():"[IMAGE]"));
	
	        if(prev != null) {
	            ReflowContext.getLogger().debug("Prev.  position ["+prev.block);
	        } else {
	            ReflowContext.getLogger().debug("Prev.  position  is null");
	        }
	       
	        // move the nodes from next to the end of the list to the top of the page or behind prev
	        if(prev != null) {
	            // The tail becomes the head and node becomes last: A B C D with node B gives C D A
	            // B.
	            if(prev == LineNode.TOP) {
	               
	                node.next = null;
	                ReflowContext.getLast(list).next = ReflowContext.getFirst(list);
	                ReflowContext.setLast(list, node);
	                ReflowContext.setFirst(list, next);
	            } else {
	                // The tail is spliced in after prev: A B C D E with node D, next E and prev A
	                // gives A E B C D.
	                node.next = null;
	                ReflowContext.getLast(list).next = prev.next;
	                prev.next = next;
	                ReflowContext.setLast(list, node);
	            } 
	        }  

	        // Set even when no anchor is found; after a splice the walk can reach this node again,
	        // and the flag keeps it from being moved twice.
	        next.reflowed = true;
        }

        return next;
    }

    private LineNode findAnchor(LineNode pig) {

        ReflowContext.getLogger().debug("----------------------------------------");
        
        ReflowContext.getLogger().debug(
                "pig ["+(pig.block instanceof TextBlock?pig.block.toString():"[IMAGE] "+pig.block));
        
        LineNode node = ReflowContext.getFirst(list);
        LineNode best = null;
        
        Block block = node.block;
        
        LineNode prev = null;
        Block prevLast = null;
        
        float lastY, currentY;
        float lastX, currentX;
        
        float pigY = pig.block.y;
        float pigX = pig.block.x;
        
        // align 1 tests against the block's horizontal centre.
        if(pig.align == 1) {
        	pigX += pig.block.getWidth() / 2.0f;
        }
        
        // pig must be reachable from the first node; otherwise node becomes null and the
        // loop throws NullPointerException.
        while(pig != node) {

            // Only paragraph nodes are tested, each against the block of the node before it.
            if(node.paragraph) {

                currentY = block.y;
                currentX = block.x;

                if(prevLast != null) {
                    lastY = prevLast.y;
                    lastX = prevLast.x;
                    
	                // True only when the paragraph block has a smaller y than the block before it
	                // and pig lies strictly between them.
	                if(pigY > currentY && pigY < lastY) {
	                	
	                	// With page height 800, a gap over 560 counts as header or footer and
	                	// returns prev at once.
	                	if(Math.abs(currentY - lastY) 
	                	        > ReflowContext.getPageHeight(list) * 0.7f) {  //last block is head / foot
	                        ReflowContext.getLogger().debug("header/footer choice");
	                        return prev;
	                    } 
	                	
	                	// pig must lie at or right of the nearer left edge; prev becomes best and
	                	// is returned at once if either block extends past pigX.
	                	if(pigX >= Math.min(lastX, currentX)) {

	                        ReflowContext.getLogger().debug("good choice");
	                        best = prev;
                        
	                		if(currentX + block.getWidth() > pigX
	                		        || lastX + prevLast.getWidth() > pigX) {
	                		    
		                        ReflowContext.getLogger().debug("best choice");

		                        return best;
		                    }
	                	}
	                }
                } else if(pigY >= currentY) {
                    
                    best = LineNode.TOP;
                    ReflowContext.getLogger().debug("fine choice [TOP OF THE PAGE]");
                
                }
            }
            
            // A later match replaces best, so the last suitable paragraph wins when nothing
            // returns early.
            prev = node;
            prevLast = node.block;
            
            node = node.next;
            block = node.block;
        }
        
        return best;
    }
    
    public final boolean hasNext() {
        return this.current != null;
    }

    public final Object next() {

        // Once hasNext is false, current is null and next throws NullPointerException.
        LineNode result = current;

        current = current.next;

        return result;
    }
    
	public final void remove() {}
    
    

}
