/*
 * Red-black tree keyed by an int index that may repeat, with each node holding one content value.
 * put descends like a binary search tree, sending equal indices left, hangs a red leaf and repairs
 * colours upward through checkAndAdjust. That method recolours when the uncle is red and hands the
 * case of a red parent with a black or missing uncle to checkAndAdjustSpecial for rotations. get
 * follows the same ordering but searches both sides on an equal index. main and the static check
 * methods build a random tree and verify the colour rules.
 */
package cn.brimelix.common.tree;

import cn.brimelix.common.annotation.NotNull;
import cn.brimelix.common.exception.TreeException;
import cn.brimelix.common.util.TreeUtils;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/*
 * 红黑树：
 * 1. 任意一个节点，如果为红色，则其左右孩子节点和父节点，必然不是红色的
 * 2. 从每个节点到其子孙节点的路径上，含有的黑色节点的数量相等
 */
public class RedBlackTree<T> {

    /**
     * Null until the first put. The rotation branches reassign it whenever the node rotated upward
     * is left without a parent, so it tracks the topmost node.
     */
    private RedBlackTreeNode<T> root;

    private int count;


    @Override
    public String toString() {
        return "[" + root + "]";
    }

    /**
     * The first item becomes a black root and skips the repair and the count. Later items must be
     * linked in before the repair, because checkAndAdjust reads the parent, grandparent and uncle
     * from the tree.
     */
    public void put(int index, T content) {
        if (Objects.isNull(root)) {
            root = new RedBlackTreeNode<>(index, content, false);
            return;
        }
        // Returns the newly attached node, which is where the repair starts.
        RedBlackTreeNode<T> node = prePutTree(index, content);
        // 先挂载于树上，再校验是否需要调整
        checkAndAdjust(node);
        count++;
    }

    /**
     * Collects into a fresh list, which is empty when no node has the index. Matches appear in
     * pre-order: a node, then its left subtree, then its right subtree.
     */
    public List<T> get(int index) {
        List<T> contentList = new LinkedList<>();
        doFind(index, root, contentList);
        return contentList;
    }

    /**
     * Equal indices can sit on either side after rotations, also below a node of another index, so
     * both subtrees are searched on an equal index.
     */
    private void doFind(int index, TreeNode<T> current, List<T> contentList) {
        if (Objects.isNull(current)) {
            return;
        }
        if (index < current.getIndex()) {
            doFind(index, current.getLeft(), contentList);
        } else if (index > current.getIndex()) {
            doFind(index, current.getRight(), contentList);
        } else  {
            contentList.add(current.getContent());
            doFind(index, current.getLeft(), contentList);
            doFind(index, current.getRight(), contentList);
        }
    }

    /**
     * Repairs a possible red-red pair at current, checking cases in order. No parent means current
     * is the root, so it is painted black. No grandparent means the parent is the root, which is
     * kept black. A black parent needs nothing. Otherwise the parent is red, and the uncle's
     * colour decides between recolouring and rotating.
     */
    private void checkAndAdjust(RedBlackTreeNode<T> current) {
        RedBlackTreeNode<T> parent = (RedBlackTreeNode<T>) current.getParent();
        RedBlackTreeNode<T> grand = (RedBlackTreeNode<T>) Optional.ofNullable(parent)
                .map(TreeNode::getParent)
                .orElse(null);
        RedBlackTreeNode<T> uncle = (RedBlackTreeNode<T>) TreeUtils.getBrotherNode(parent);
        // 当前为根节点
        if(Objects.isNull(parent)){
            current.setRed(false);
            return;
        }
        // 当前的父节点为根节点，直接挂上就行
        if(Objects.isNull(grand)){
            return;
        }
        // 父节点不为红色，校验ok
        if (!parent.isRed()) {
            return;
        }
        // 父节点和叔父节点都为红色，将两个节点变为黑色，再将祖父节点变为红色
        if (Objects.nonNull(uncle) && uncle.isRed()) {
            grand.setRed(true);
            parent.setRed(false);
            uncle.setRed(false);
            RedBlackTreeNode<T> grandParent = (RedBlackTreeNode<T>) grand.getParent();
            // 祖父节点为根节点，直接变成黑色即可
            if (Objects.isNull(grandParent)) {
                grand.setRed(false);
                return;
            }
            // 祖父节点变红后，若其父节点也为红色，需要对祖父节点再校验调整一次
            if (grandParent.isRed()) {
                checkAndAdjust(grand);
            }
            return;
        }
        // 父节点为红节点，但是叔父节点不是。要进行旋转操作，并修改底色
        checkAndAdjustSpecial(current, parent, grand, uncle);
    }

    /**
     * 特殊情况，父节点为红节点，但是叔父节点不是。要进行旋转操作，并修改底色
     */
    private void checkAndAdjustSpecial(@NotNull RedBlackTreeNode<T> current,
                                       @NotNull RedBlackTreeNode<T> parent,
                                       @NotNull RedBlackTreeNode<T> grand,
                                       @NotNull RedBlackTreeNode<T> uncle) {
        // Four shapes are handled. Left-left and right-right rotate once at grand, promoting
        // parent. Left-right and right-left first rotate at parent, so current takes parent's
        // place, then recurse with the two roles swapped. Example: grand 10, parent 5 as its left
        // child, current 7 as 5's right child. First, 7 replaces 5 under 10, with 5 as 7's left
        // child. Then the left-left branch makes 7 black in 10's place, with a red 10 as its right
        // child.
        TreeNode<T> grandParent = grand.getParent();
        if (TreeUtils.isParentLeftChild(current) && TreeUtils.isParentLeftChild(parent)) {
            // 父节点变为黑色，变为正确的父节点
            parent.setRed(false);
            parent.setParent(grandParent);
            if (Objects.nonNull(grandParent)) {
                // This side test relies on grand's parent link still pointing at grandParent, so
                // it must run before grand.setParent(parent) below.
                if (TreeUtils.isParentLeftChild(grand)) {
                    grandParent.setLeft(parent);
                } else {
                    grandParent.setRight(parent);
                }
            }
            // 祖父节点的左子树等于父节点的右子树
            grand.setLeft(parent.getRight());
            // Re-pointing the moved subtree's parent keeps the upward links consistent for later
            // side tests and repairs.
            if (Objects.nonNull(grand.getLeft())) {
                grand.getLeft().setParent(grand);
            }
            // 父节点的右孩子变为祖父节点
            parent.setRight(grand);
            grand.setParent(parent);
            // Moving the black from grand to parent, which now sits on top, leaves every path's
            // black count as it was before the rotation.
            grand.setRed(true);
            // A parent with no parent is now the top of the tree, so root moves to it.
            if (Objects.isNull(parent.getParent())) {
                root = parent;
            }
        } else if (TreeUtils.isParentRightChild(current) && TreeUtils.isParentRightChild(parent)) {
            // 父节点变为黑色，变为正确的父节点
            parent.setRed(false);
            // Mirror of the left-left branch, with left and right swapped throughout.
            parent.setParent(grandParent);
            if (Objects.nonNull(grandParent)) {
                if (TreeUtils.isParentLeftChild(grand)) {
                    grandParent.setLeft(parent);
                } else {
                    grandParent.setRight(parent);
                }
            }
            // 祖父节点的右子树等于父节点的左子树
            grand.setRight(parent.getLeft());
            if (Objects.nonNull(grand.getRight())) {
                grand.getRight().setParent(grand);
            }
            // 父节点的左孩子变为祖父节点
            parent.setLeft(grand);
            grand.setParent(parent);
            grand.setRed(true);
            if (Objects.isNull(parent.getParent())) {
                root = parent;
            }
        } else if (TreeUtils.isParentRightChild(current) && TreeUtils.isParentLeftChild(parent)) {
            // 父节点左旋出位置，当前节点变成祖父节点的左子树
            grand.setLeft(current);
            current.setParent(grand);
            // 将当前节点的左子树，变成父节点的右子树
            parent.setRight(current.getLeft());
            if (Objects.nonNull(parent.getRight())) {
                parent.getRight().setParent(parent);
            }
            // 当前节点左旋转后，变为父节点
            current.setLeft(parent);
            parent.setParent(current);
            // The old parent becomes the current node and current becomes its parent, so this call
            // lands in the left-left branch.
            checkAndAdjustSpecial(parent, current, grand, uncle);
        } else if (TreeUtils.isParentLeftChild(current) && TreeUtils.isParentRightChild(parent)) {
            // 父节点右旋出位置，当前节点变成祖父节点的右子树
            grand.setRight(current);
            current.setParent(grand);
            // 当前节点的右子树，变成父结点的左子树
            parent.setLeft(current.getRight());
            if (Objects.nonNull(parent.getLeft())) {
                parent.getLeft().setParent(parent);
            }
            // 当前节点右旋转后，变成父节点
            current.setRight(parent);
            parent.setParent(current);
            // The same role swap lands this call in the right-right branch.
            checkAndAdjustSpecial(parent, current, grand, uncle);
        } else {
            // Raised when none of the four side combinations matches.
            throw new TreeException("树状态异常！");
        }
    }

    private RedBlackTreeNode<T> prePutTree(int index, T content) {
        return putToPosition(index, content, root);
    }

    /**
     * Descends from current, sending an index less than or equal to the node's index left and a
     * larger one right, until it finds a free slot. At insert time, a new equal index therefore
     * lands left of the existing ones. The new node is linked both ways before it is returned, so
     * checkAndAdjust can climb from it.
     */
    private RedBlackTreeNode<T> putToPosition(int index, T content, RedBlackTreeNode<T> current) {
        // 放左边
        if (index <= current.getIndex()) {
            if (Objects.isNull(current.getLeft())) {
                RedBlackTreeNode<T> node = createTreeNode(index, content);
                current.setLeft(node);
                node.setParent(current);
                return node;
            } else {
                return putToPosition(index, content, (RedBlackTreeNode<T>) current.getLeft());
            }
        }
        // 放右边
        else {
            if (Objects.isNull(current.getRight())) {
                RedBlackTreeNode<T> node = createTreeNode(index, content);
                current.setRight(node);
                node.setParent(current);
                return node;
            } else {
                return putToPosition(index, content, (RedBlackTreeNode<T>) current.getRight());
            }
        }
    }

    /**
     * New nodes start red, so an insert never changes a path's black count and only a red-red pair
     * can need repair.
     */
    private RedBlackTreeNode<T> createTreeNode(int index, T content) {
        return new RedBlackTreeNode<>(index, content, true);
    }

    /**
     * Inserts 100 random values under the index num % 10. Java's remainder keeps the sign, so
     * indices range from -9 to 9 and repeat often, which exercises the equal-index path before
     * checkTree validates the tree.
     */
    public static void main(String[] args) throws NoSuchAlgorithmException {
        RedBlackTree<String> tree = new RedBlackTree<>();
        List<Integer> numberList = new LinkedList<>();
        SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
        for (int i = 0; i < 100; i++) {
            int num = random.nextInt();
            int index = num % 10;
            numberList.add(num);
            tree.put(index, num + "");
        }
        boolean result = checkTree(tree);
        System.out.println("checkResult=" + result);
    }

    /**
     * The tree passes only if the root is black, every count from root to a childless node is the
     * same, and no red node has a red child. The root must be non-null, which the puts in main
     * ensure.
     */
    private static boolean checkTree(RedBlackTree<String> tree) {
        RedBlackTreeNode<String> root = tree.root;
        if (root.isRed()) {
            return false;
        }
        List<Integer> blackCountList = new LinkedList<>();
        countBlack(root, blackCountList, 0);
        // The list is not empty, because the walk from a non-null root always reaches at least one
        // childless node.
        Integer count = blackCountList.get(0);
        for (Integer num : blackCountList) {
            if (!count.equals(num)) {
                return false;
            }
        }
        return checkNodeRed(root);
    }

    /**
     * Checks both children of each red node, then recurses; false from any subtree ends the walk.
     */
    private static boolean checkNodeRed(RedBlackTreeNode<String> current) {
        RedBlackTreeNode<String> left = (RedBlackTreeNode<String>) current.getLeft();
        RedBlackTreeNode<String> right = (RedBlackTreeNode<String>) current.getRight();
        if (current.isRed()) {
            if (Objects.nonNull(left) && left.isRed()) {
                return false;
            }
            if (Objects.nonNull(right) && right.isRed()) {
                return false;
            }
        }
        if (Objects.nonNull(left)) {
            if (!checkNodeRed(left)) {
                return false;
            }
        }
        if (Objects.nonNull(right)) {
            if (!checkNodeRed(right)) {
                return false;
            }
        }
        return true;
    }

    /**
     * count is passed by value, so each branch continues from its own tally; only childless nodes
     * record their path's total.
     */
    private static void countBlack(RedBlackTreeNode<String> current, List<Integer> blackCountList, int count) {
        if (!current.isRed()) {
            count++;
        }
        TreeNode<String> left = current.getLeft();
        TreeNode<String> right = current.getRight();
        if (Objects.isNull(left) && Objects.isNull(right)) {
            blackCountList.add(count);
        }
        if (Objects.nonNull(left)) {
            countBlack((RedBlackTreeNode<String>) left, blackCountList, count);
        }
        if (Objects.nonNull(right)) {
            countBlack((RedBlackTreeNode<String>) right, blackCountList, count);
        }
    }
}
